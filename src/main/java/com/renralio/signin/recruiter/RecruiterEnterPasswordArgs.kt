/*
 * Holds the single isLogin navigation argument, which defaults to true, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "isLogin". Values written by toBundle or
 * toSavedStateHandle therefore read back unchanged.
 */
package com.renralio.signin.recruiter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RecruiterEnterPasswordArgs(
    val isLogin: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isLogin", this.isLogin)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isLogin", this.isLogin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecruiterEnterPasswordArgs {
            bundle.classLoader = RecruiterEnterPasswordArgs::class.java.classLoader
            val __isLogin : Boolean
            // A missing key yields the default true instead of the false that getBoolean would
            // return.
            if (bundle.containsKey("isLogin")) {
                __isLogin = bundle.getBoolean("isLogin")
            } else {
                __isLogin = true
            }
            return RecruiterEnterPasswordArgs(__isLogin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecruiterEnterPasswordArgs {
            val __isLogin : Boolean?
            if (savedStateHandle.contains("isLogin")) {
                __isLogin = savedStateHandle["isLogin"]
                // A stored null cannot become a Boolean, so it is rejected, while an absent key
                // still falls back to true.
                if (__isLogin == null) {
                    throw IllegalArgumentException(
                        "Argument \"isLogin\" of type boolean does not support null values")
                }
            } else {
                __isLogin = true
            }
            return RecruiterEnterPasswordArgs(__isLogin)
        }
    }
}
