/*
 * Builds the candidate and recruiter walkthrough actions, each putting its connectAs string in the
 * bundle under the "connectAs" key. The data classes are private, so callers get them only through
 * the companion factories, typed as NavDirections.
 */
package com.renralio.signin

import android.os.Bundle
import androidx.navigation.NavDirections

public class OnboardingGraphDirections private constructor() {
  private data class GoTowalkthroughCandidate(
    public val connectAs: String = "candidate"
  ) : NavDirections {
    override val actionId: Int = R.id.goTowalkthroughCandidate

    /**
     * Builds a new Bundle on every read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("connectAs", this.connectAs)
        return result
      }
  }

  private data class GoTowalkthroughRecruiter(
    public val connectAs: String = "recruiter"
  ) : NavDirections {
    override val actionId: Int = R.id.goTowalkthroughRecruiter

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("connectAs", this.connectAs)
        return result
      }
  }

  public companion object {
    public fun goTowalkthroughCandidate(connectAs: String = "candidate"): NavDirections =
        GoTowalkthroughCandidate(connectAs)

    public fun goTowalkthroughRecruiter(connectAs: String = "recruiter"): NavDirections =
        GoTowalkthroughRecruiter(connectAs)
  }
}
