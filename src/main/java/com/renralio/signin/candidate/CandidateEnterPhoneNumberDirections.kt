/*
 * Provides the argument-free navigation action that leads from the phone number step to the
 * base-information step.
 */
package com.renralio.signin.candidate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renralio.signin.R

class CandidateEnterPhoneNumberDirections private constructor() {
    companion object {
        fun enterBaseInformation(): NavDirections =
            ActionOnlyNavDirections(R.id.enterBaseInformation)
    }
}
