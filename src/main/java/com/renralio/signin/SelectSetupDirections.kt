/*
 * Exposes the onboarding graph's two walkthrough routes under this screen's name, with default
 * connectAs values matching the strings SelectSetup puts in its bundle.
 */
package com.renralio.signin

import androidx.navigation.NavDirections

class SelectSetupDirections private constructor() {
    companion object {
        fun goTowalkthroughCandidate(connectAs: String = "candidate"): NavDirections =
            OnboardingGraphDirections.goTowalkthroughCandidate(connectAs)

        fun goTowalkthroughRecruiter(connectAs: String = "recruiter"): NavDirections =
            OnboardingGraphDirections.goTowalkthroughRecruiter(connectAs)
    }
}
