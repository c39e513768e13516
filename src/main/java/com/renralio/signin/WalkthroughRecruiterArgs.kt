/*
 * Converts the single navigation argument connectAs between a Bundle or SavedStateHandle and a
 * typed object, with "recruiter" as its default. Writers always store the key. Readers use the
 * default only when the key is absent, and throw when the key is present but mapped to null.
 */
package com.renralio.signin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WalkthroughRecruiterArgs(
  val connectAs: String = "recruiter"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("connectAs", this.connectAs)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("connectAs", this.connectAs)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WalkthroughRecruiterArgs {
      // Sets this class's loader before any read, so the bundle unparcels its contents with the
      // app's classes.
      bundle.setClassLoader(WalkthroughRecruiterArgs::class.java.classLoader)
      val __connectAs : String?
      if (bundle.containsKey("connectAs")) {
        __connectAs = bundle.getString("connectAs")
        // A present key that holds null is rejected rather than defaulted: for example,
        // putString("connectAs", null) makes this throw.
        if (__connectAs == null) {
          throw IllegalArgumentException("Argument \"connectAs\" is marked as non-null but was passed a null value.")
        }
      } else {
        __connectAs = "recruiter"
      }
      return WalkthroughRecruiterArgs(__connectAs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WalkthroughRecruiterArgs {
      val __connectAs : String?
      if (savedStateHandle.contains("connectAs")) {
        __connectAs = savedStateHandle["connectAs"]
        if (__connectAs == null) {
          throw IllegalArgumentException("Argument \"connectAs\" is marked as non-null but was passed a null value")
        }
      } else {
        __connectAs = "recruiter"
      }
      return WalkthroughRecruiterArgs(__connectAs)
    }
  }
}
