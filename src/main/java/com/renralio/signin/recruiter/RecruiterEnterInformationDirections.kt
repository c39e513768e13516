/*
 * Builds the navigation action from the recruiter information screen to the company information
 * step; the action carries no arguments.
 */
package com.renralio.signin.recruiter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renralio.signin.R

class RecruiterEnterInformationDirections private constructor() {
    public companion object {
        public fun enterCompanyInformations(): NavDirections =
            ActionOnlyNavDirections(R.id.enterCompanyInformations)
    }
}
