/*
 * Builds the two navigation actions that leave the text-input screen. Each action pairs a fixed
 * action id with an argument Bundle that is rebuilt on every read of arguments. The action classes
 * are private, so callers reach them only through the companion factories, and the outer class
 * cannot be instantiated.
 */
package com.renralio.picker

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renralio.signin.R

class InputTextFragmentDirections private constructor() {
  private data class NeedNewPassword(
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.needNewPassword

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  private data class EnterPassword(
    val isLogin: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.enterPassword

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isLogin", this.isLogin)
        return result
      }
  }

  companion object {
    fun needNewPassword(email: String): NavDirections = NeedNewPassword(email)

    fun enterPassword(isLogin: Boolean = true): NavDirections = EnterPassword(isLogin)
  }
}
