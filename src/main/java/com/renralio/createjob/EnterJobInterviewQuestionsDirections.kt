/*
 * Builds the navigation action for the onSuccess destination, putting the given WishlistItem under
 * the key "offer" in its argument bundle.
 */
package com.renralio.createjob

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renralio.model.WishlistItem
import java.io.Serializable

public class EnterJobInterviewQuestionsDirections private constructor() {
  public companion object {
    public fun onSuccess(offer: WishlistItem): NavDirections = OnSuccess(offer)
  }

  private data class OnSuccess(
    public val offer: WishlistItem
  ) : NavDirections {
    public override val actionId: Int = R.id.onSuccess

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on each read of arguments.
        val result = Bundle()
        // The storage method is chosen from the item's class at runtime: Parcelable first, then
        // Serializable; a type that is neither throws when arguments is read.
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
}
