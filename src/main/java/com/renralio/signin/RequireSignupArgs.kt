/*
 * Carries the single required string argument code and converts it to and from a Bundle or
 * SavedStateHandle under the key "code". Both readers throw IllegalArgumentException when the key
 * is absent or holds null, so a built instance always has a non-null code.
 */
package com.renralio.signin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RequireSignupArgs(val code: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("code", this.code)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("code", this.code)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequireSignupArgs {
            // Makes the bundle unparcel its values with this class's loader before any key is
            // read.
            bundle.setClassLoader(RequireSignupArgs::class.java.classLoader)
            val __code : String?
            if (bundle.containsKey("code")) {
                __code = bundle.getString("code")
                // A key that is present but null is rejected separately from a missing key, with a
                // different message.
                if (__code == null) {
                    throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            return RequireSignupArgs(__code)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RequireSignupArgs {
            val __code : String?
            if (savedStateHandle.contains("code")) {
                // Same rules as fromBundle, so an empty string is accepted and only null or
                // absence fail.
                __code = savedStateHandle.get<String?>("code")
                if (__code == null) {
                    throw
                            IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            return RequireSignupArgs(__code)
        }
    }
}
