/*
 * Navigation directions from this screen, with one argument-free action to needJobSalary.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobStartingDateDirections private constructor() {
  companion object {
    fun needJobSalary(): NavDirections = ActionOnlyNavDirections(R.id.needJobSalary)
  }
}
