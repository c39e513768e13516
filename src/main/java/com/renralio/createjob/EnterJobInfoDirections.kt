/*
 * Supplies an argument-free navigation action from this screen to the job description step.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobInfoDirections private constructor() {
  companion object {
    fun needJobDescription(): NavDirections = ActionOnlyNavDirections(R.id.needJobDescription)
  }
}
