/*
 * Builds the navigation action to the enterPassword destination and carries the isLogin flag,
 * which defaults to true, as its only argument.
 */
package com.renralio.signin.common

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renralio.signin.R

class ForceChangePasswordDirections private constructor() {
    private data class EnterPassword(
        val isLogin: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.enterPassword

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, and the destination must read the flag under
                // the same "isLogin" key.
                val result = Bundle()
                result.putBoolean("isLogin", this.isLogin)
                return result
            }
    }
    companion object {
        fun enterPassword(isLogin: Boolean = true): NavDirections = EnterPassword(isLogin)
    }
}
