/*
 * Builds navigation directions to the share-job-code destination that carry a job title, job code
 * and sharing text as string arguments; callers can obtain them only through the companion
 * factory.
 */
package com.renralio.recruiter

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renralio.R

class SettingsFragmentDirections private constructor() {
  private data class ActionSettingsToShareJobCode(
    public val jobtitle: String,
    public val jobcode: String,
    public val jobsharingtext: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settings_to_share_job_code

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle 
      get() {
        // A new Bundle is built on every read, and its keys must match the ones ShareJobCodeArgs
        // and ShareJobCode read back.
        val result = Bundle()
        result.putString("jobtitle", this.jobtitle)
        result.putString("jobcode", this.jobcode)
        result.putString("jobsharingtext", this.jobsharingtext)
        return result
      }
  }

  public companion object {
    public fun actionSettingsToShareJobCode(
      jobtitle: String,
      jobcode: String,
      jobsharingtext: String
    ): NavDirections = ActionSettingsToShareJobCode(jobtitle, jobcode, jobsharingtext)
  }
}
