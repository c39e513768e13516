/*
 * Holds the three required string arguments of the share-job-code destination and converts them to
 * and from a Bundle or a SavedStateHandle, using the same keys as the directions class. Both from
 * methods check title, then code, then sharing text, and throw IllegalArgumentException at the
 * first key that is missing or holds null, so a returned object always has all three values. The
 * to methods write all three keys every time, so their output passes the matching from method.
 */
package com.renralio.recruiter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShareJobCodeArgs(
  public val jobtitle: String,
  public val jobcode: String,
  public val jobsharingtext: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("jobtitle", this.jobtitle)
    result.putString("jobcode", this.jobcode)
    result.putString("jobsharingtext", this.jobsharingtext)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    // A fresh handle is returned on each call, and changing it does not affect this object, whose
    // fields are read-only vals.
    val result = SavedStateHandle()
    result.set("jobtitle", this.jobtitle)
    result.set("jobcode", this.jobcode)
    result.set("jobsharingtext", this.jobsharingtext)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShareJobCodeArgs {
      // Sets this class's loader on the bundle before any value is read, so the bundle unparcels
      // its contents with it.
      bundle.setClassLoader(ShareJobCodeArgs::class.java.classLoader)
      // Declared nullable because getString can return null even when the key exists; the check
      // below narrows it to String for the constructor.
      val __jobtitle : String?
      if (bundle.containsKey("jobtitle")) {
        __jobtitle = bundle.getString("jobtitle")
        if (__jobtitle == null) {
          throw IllegalArgumentException("Argument \"jobtitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobtitle\" is missing and does not have an android:defaultValue")
      }
      val __jobcode : String?
      if (bundle.containsKey("jobcode")) {
        __jobcode = bundle.getString("jobcode")
        if (__jobcode == null) {
          throw IllegalArgumentException("Argument \"jobcode\" is marked as non-null but was passed a null value.")
        }
      } else {
        // For example, a bundle holding only jobtitle passes the first check and fails here, and
        // the message names jobcode.
        throw IllegalArgumentException("Required argument \"jobcode\" is missing and does not have an android:defaultValue")
      }
      val __jobsharingtext : String?
      if (bundle.containsKey("jobsharingtext")) {
        __jobsharingtext = bundle.getString("jobsharingtext")
        if (__jobsharingtext == null) {
          throw IllegalArgumentException("Argument \"jobsharingtext\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobsharingtext\" is missing and does not have an android:defaultValue")
      }
      return ShareJobCodeArgs(__jobtitle, __jobcode, __jobsharingtext)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareJobCodeArgs {
      val __jobtitle : String?
      if (savedStateHandle.contains("jobtitle")) {
        __jobtitle = savedStateHandle["jobtitle"]
        if (__jobtitle == null) {
          throw IllegalArgumentException("Argument \"jobtitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobtitle\" is missing and does not have an android:defaultValue")
      }
      val __jobcode : String?
      if (savedStateHandle.contains("jobcode")) {
        __jobcode = savedStateHandle["jobcode"]
        if (__jobcode == null) {
          throw IllegalArgumentException("Argument \"jobcode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobcode\" is missing and does not have an android:defaultValue")
      }
      val __jobsharingtext : String?
      if (savedStateHandle.contains("jobsharingtext")) {
        __jobsharingtext = savedStateHandle["jobsharingtext"]
        if (__jobsharingtext == null) {
          throw IllegalArgumentException("Argument \"jobsharingtext\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jobsharingtext\" is missing and does not have an android:defaultValue")
      }
      // Reached only after all three values have passed both their presence and null checks.
      return ShareJobCodeArgs(__jobtitle, __jobcode, __jobsharingtext)
    }
  }
}
