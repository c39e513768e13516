/*
 * Navigation direction from the salary screen to the needInterviewQuestions action, which carries
 * no arguments.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobSalaryDirections private constructor() {
  companion object {
    fun needInterviewQuestions() : NavDirections{
      return ActionOnlyNavDirections(R.id.needInterviewQuestions)
    }
  }
}
