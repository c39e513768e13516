/*
 * Gives a navigation action, with no arguments, from the base-information screen to the
 * additional-info screen.
 */
package com.renralio.signin.candidate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.renralio.signin.R

class CandidateEnterBaseInformationDirections private constructor() {
  companion object {
    fun enterAdditionalInfo(): NavDirections = ActionOnlyNavDirections(R.id.enterAdditionalInfo)
  }
}
