/*
 * Lists the navigation actions available from the candidate walkthrough. requestJobCode carries no
 * arguments. The other two pass connectAs, with its default value, on to
 * OnboardingGraphDirections.
 */
package com.renralio.signin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class WalkthroughCandidateDirections private constructor() {
  companion object {
    fun requestJobCode(): NavDirections = ActionOnlyNavDirections(R.id.requestJobCode)

    fun goTowalkthroughCandidate(connectAs: String = "candidate"): NavDirections =
        OnboardingGraphDirections.goTowalkthroughCandidate(connectAs)

    fun goTowalkthroughRecruiter(connectAs: String = "recruiter"): NavDirections =
        OnboardingGraphDirections.goTowalkthroughRecruiter(connectAs)
  }
}
