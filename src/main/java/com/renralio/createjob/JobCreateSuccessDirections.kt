/*
 * Describes the navigation action from the success screen to the candidate search screen and
 * carries the offer as its argument. The constructor and the action class are both private, so
 * callers can only get the action through the companion factory, which returns it as plain
 * NavDirections.
 */
package com.renralio.createjob

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renralio.model.WishlistItem
import java.io.Serializable

class JobCreateSuccessDirections private constructor() {
    private data class SearchJobCandidates(
        val offer: WishlistItem
    ) : NavDirections {
        /**
         * The navigator uses this id to choose the action to follow.
         */
        override val actionId: Int = R.id.searchJobCandidates

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built each time arguments is read. It uses the same
                // Parcelable-before-Serializable order and the same "offer" key as
                // JobCreateSuccessArgs.
                val result = Bundle()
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
    }

    companion object {
        fun searchJobCandidates(offer: WishlistItem): NavDirections =
                SearchJobCandidates(offer)
    }
}
