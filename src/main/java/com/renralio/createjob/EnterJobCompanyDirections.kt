/*
 * Builds argument-free navigation directions for the needJobInfo action; the holder class cannot
 * be instantiated.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobCompanyDirections private constructor() {
  companion object {
    fun needJobInfo(): NavDirections = ActionOnlyNavDirections(R.id.needJobInfo)
  }
}
