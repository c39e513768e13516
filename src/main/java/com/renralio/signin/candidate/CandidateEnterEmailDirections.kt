/*
 * Builds the navigation actions that leave the email screen. enterPassword carries no arguments,
 * while forcePasswordChange passes the email in a bundle under the key "email".
 */
package com.renralio.signin.candidate

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renralio.signin.R

class CandidateEnterEmailDirections private constructor() {
  private data class ForcePasswordChange(
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.forcePasswordChange

    /**
     * A new Bundle is built on each read of this property.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    fun enterPassword(): NavDirections =
        ActionOnlyNavDirections(R.id.enterPassword)

    fun forcePasswordChange(email: String): NavDirections =
        ForcePasswordChange(email)
  }
}
