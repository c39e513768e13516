/*
 * Holds the single required offer for the job-creation success screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "offer". The writers store the offer as Parcelable
 * when WishlistItem implements Parcelable, otherwise as Serializable, and throw if it implements
 * neither. The readers check that the key is present, repeat the same type check, then cast the
 * value and reject null. A round trip works only because the writers and the readers use the same
 * key.
 */
package com.renralio.createjob

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renralio.model.WishlistItem
import java.io.Serializable

data class JobCreateSuccessArgs(
    val offer: WishlistItem
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends on WishlistItem's class, not on the instance. Parcelable is tested
        // first, so a type that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WishlistItem::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
            result.putSerializable("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(WishlistItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(WishlistItem::class.java)) {
            result.set("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
            result.set("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(WishlistItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobCreateSuccessArgs {
            // The class loader is set before any read, so unparcelling the stored offer can
            // resolve WishlistItem's class.
            bundle.setClassLoader(JobCreateSuccessArgs::class.java.classLoader)
            // This check covers only a missing key. A key that is present but holds null passes
            // here and is rejected by the null check below.
            if (!bundle.containsKey("offer")) {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(WishlistItem::class.java) &&
                    !Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
                throw UnsupportedOperationException(WishlistItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped Bundle.get is deprecated. The cast to WishlistItem? throws a
            // ClassCastException if the key holds a value of some other type.
            @Suppress("DEPRECATION")
            val offer = bundle.get("offer") as WishlistItem?
                ?: throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
            return JobCreateSuccessArgs(offer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobCreateSuccessArgs {
            // This check mirrors fromBundle: an absent key and a stored null are reported as two
            // different errors.
            if (!savedStateHandle.contains("offer")) {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(WishlistItem::class.java) &&
                    !Serializable::class.java.isAssignableFrom(WishlistItem::class.java)) {
                throw UnsupportedOperationException(WishlistItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key is known to exist at this point, so a null result here can only mean that
            // null was stored.
            val offer = savedStateHandle.get<WishlistItem?>("offer")
                ?: throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value")
            return JobCreateSuccessArgs(offer)
        }
    }
}
