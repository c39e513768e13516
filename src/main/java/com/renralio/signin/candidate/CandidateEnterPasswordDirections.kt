/*
 * Exposes the one navigation action from the password screen, to phone-number entry, with no
 * arguments.
 */
package com.renralio.signin.candidate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renralio.signin.R

class CandidateEnterPasswordDirections private constructor() {
  companion object {
    fun enterPhoneNumber(): NavDirections =
        ActionOnlyNavDirections(R.id.enterPhoneNumber)
  }
}
