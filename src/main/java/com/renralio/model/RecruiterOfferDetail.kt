/*
 * Holds four counters for a recruiter offer, read from JSON by Moshi under the snake_case names in
 * the annotations and passed between Android components as a Parcelable. writeToParcel writes the
 * four ints in declaration order, and CREATOR reads them back by position in that same order, so
 * the two must change together.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RecruiterOfferDetail(
    @Json(name = "total_candidates") val totalCandidates: Int = 0,
    @Json(name = "new_candidates") val newCandidates: Int = 0,
    @Json(name = "new_messages") val newMessages: Int = 0,
    @Json(name = "new_feedback") val newFeedback: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecruiterOfferDetail> = object : Parcelable.Creator<RecruiterOfferDetail> {
            // Arguments are positional: the first int read becomes totalCandidates, matching the
            // write order.
            override fun createFromParcel(parcel: Parcel) = RecruiterOfferDetail(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<RecruiterOfferDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(totalCandidates)
        parcel.writeInt(newCandidates)
        parcel.writeInt(newMessages)
        parcel.writeInt(newFeedback)
    }
}
