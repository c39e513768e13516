/*
 * Forwards the walkthrough actions to OnboardingGraphDirections, and the private constructor
 * leaves only the companion functions, whose connectAs defaults are "candidate" and "recruiter".
 */
package com.renralio.signin

import androidx.navigation.NavDirections

class RequireSignupDirections private constructor() {
  companion object {
    fun goTowalkthroughCandidate(connectAs: String = "candidate"):
        NavDirections = OnboardingGraphDirections.goTowalkthroughCandidate(connectAs)

    fun goTowalkthroughRecruiter(connectAs: String = "recruiter"):
        NavDirections = OnboardingGraphDirections.goTowalkthroughRecruiter(connectAs)
  }
}
