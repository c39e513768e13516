/*
 * Carries one required WishlistItem navigation argument under the key "offer" and converts it to
 * and from a Bundle or a SavedStateHandle. The writers store it as Parcelable when WishlistItem
 * implements Parcelable, otherwise as Serializable, and throw UnsupportedOperationException if it
 * is neither. The readers accept either form and cast the stored value back to WishlistItem. The
 * readers throw IllegalArgumentException when the key is absent or holds null, so only a value
 * written by the matching writer, or an equivalent one, reads back.
 */
package com.renralio.createjob

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renralio.model.WishlistItem
import java.io.Serializable

data class SearchJobCandidatesArgs(
  val offer: WishlistItem
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the runtime value, so every call takes the
    // same branch; Parcelable is tested first, so a type implementing both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(WishlistItem::class.java)) {
      val __value : Parcelable? = offer
      result.putParcelable("offer", __value)
    } else if (Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
      val __value : Serializable? = offer as Serializable?
      result.putSerializable("offer", __value)
    } else {
      throw UnsupportedOperationException(WishlistItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Mirrors toBundle's branch order, so both targets store the value in the same form.
    if (Parcelable::class.java.isAssignableFrom(WishlistItem::class.java)) {
      val __value : Parcelable? = offer
      result.set("offer", __value)
    } else if (Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
      val __value : Serializable? = offer as Serializable?
      result.set("offer", __value)
    } else {
      throw UnsupportedOperationException(WishlistItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchJobCandidatesArgs {
      // Sets the class loader so the Bundle can rebuild the app's WishlistItem class when it
      // unmarshals the stored value.
      bundle.classLoader = SearchJobCandidatesArgs::class.java.classLoader
      val __offer : WishlistItem?
      if (bundle.containsKey("offer")) {
        if (Parcelable::class.java.isAssignableFrom(WishlistItem::class.java) ||
            Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
          // bundle.get returns the stored object however it was put, so one cast covers both the
          // Parcelable and the Serializable form.
          __offer = bundle.get("offer") as WishlistItem?
        } else {
          throw UnsupportedOperationException(WishlistItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected with its own message, separate from
        // the missing-key case below.
        if (__offer == null) {
          throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
      }
      return SearchJobCandidatesArgs(__offer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SearchJobCandidatesArgs {
      val __offer : WishlistItem?
      if (savedStateHandle.contains("offer")) {
        if (Parcelable::class.java.isAssignableFrom(WishlistItem::class.java) ||
            Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
          __offer = savedStateHandle.get<WishlistItem?>("offer")
        } else {
          throw UnsupportedOperationException(WishlistItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__offer == null) {
          throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
      }
      return SearchJobCandidatesArgs(__offer)
    }
  }
}
