/*
 * Builds the two navigation actions from the recruiter password screen, neither of which takes
 * arguments: one to the recruiter information step and one to the forgot-password screen.
 */
package com.renralio.signin.recruiter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renralio.signin.R

class RecruiterEnterPasswordDirections private constructor() {
    public companion object {
        public fun needRecruiterInformations(): NavDirections =
            ActionOnlyNavDirections(R.id.needRecruiterInformations)

        public fun goToforgotPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.goToforgotPassword)
    }
}
