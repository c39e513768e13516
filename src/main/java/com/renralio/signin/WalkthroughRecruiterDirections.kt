/*
 * Exposes the graph-level walkthrough actions from this screen by delegating to
 * OnboardingGraphDirections, each with its own default connectAs.
 */
package com.renralio.signin

import androidx.navigation.NavDirections

class WalkthroughRecruiterDirections private constructor() {
  companion object {
    fun goTowalkthroughCandidate(connectAs: String = "candidate"): NavDirections =
        OnboardingGraphDirections.goTowalkthroughCandidate(connectAs)

    fun goTowalkthroughRecruiter(connectAs: String = "recruiter"): NavDirections =
        OnboardingGraphDirections.goTowalkthroughRecruiter(connectAs)
  }
}
