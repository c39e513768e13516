/*
 * Provides this screen's single navigation action, which leads to the job starting date
 * destination.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobLocationDirections private constructor() {
  companion object {
    fun needJobStartingDate(
    ): NavDirections = ActionOnlyNavDirections(R.id.needJobStartingDate)
  }
}
