/*
 * Builds navigation actions from the job-code screen. needCandidateSignup wraps the code in a
 * NeedCandidateSignup whose bundle carries it under the "code" key. The two walkthrough factories
 * forward to OnboardingGraphDirections with their default connectAs roles.
 */
package com.renralio.signin

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The constructor is private, so only the companion factories are used.
 */
public class EnterJobCodeDirections private constructor() {
  private data class NeedCandidateSignup(
    public val code: String
  ) : NavDirections {
    override val actionId: Int = R.id.needCandidateSignup

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("code", this.code)
        return result
      }
  }

  public companion object {
    public fun needCandidateSignup(code: String): NavDirections = NeedCandidateSignup(code)

    public fun goTowalkthroughCandidate(connectAs: String = "candidate"): NavDirections =
        OnboardingGraphDirections.goTowalkthroughCandidate(connectAs)

    public fun goTowalkthroughRecruiter(connectAs: String = "recruiter"): NavDirections =
        OnboardingGraphDirections.goTowalkthroughRecruiter(connectAs)
  }
}
