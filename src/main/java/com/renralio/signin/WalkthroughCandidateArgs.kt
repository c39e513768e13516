/*
 * Holds a single navigation argument, connectAs, which defaults to "candidate". It can be written
 * to a Bundle or a SavedStateHandle and read back from either one. Both readers follow the same
 * rule: a missing key gives the default, and a key present with a null value throws
 * IllegalArgumentException.
 */
package com.renralio.signin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WalkthroughCandidateArgs(
  val connectAs: String = "candidate"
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
    fun fromBundle(bundle: Bundle): WalkthroughCandidateArgs {
      // The class loader is set on the bundle before anything is read from it.
      bundle.setClassLoader(WalkthroughCandidateArgs::class.java.classLoader)
      val __connectAs : String?
      if (bundle.containsKey("connectAs")) {
        __connectAs = bundle.getString("connectAs")
        // A key that is present but holds null is rejected rather than replaced by the default.
        if (__connectAs == null) {
          throw IllegalArgumentException("Argument \"connectAs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key falls back to "candidate", the same default the constructor uses.
        __connectAs = "candidate"
      }
      return WalkthroughCandidateArgs(__connectAs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WalkthroughCandidateArgs {
      val __connectAs : String?
      if (savedStateHandle.contains("connectAs")) {
        __connectAs = savedStateHandle["connectAs"]
        if (__connectAs == null) {
          throw IllegalArgumentException("Argument \"connectAs\" is marked as non-null but was passed a null value")
        }
      } else {
        __connectAs = "candidate"
      }
      return WalkthroughCandidateArgs(__connectAs)
    }
  }
}
