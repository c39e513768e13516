/*
 * Carries the number of new recommendations, read from the JSON key new_reco with a constructor
 * default of 0. It is parcelled as a single int that Creator reads back.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OfferDetails(@Json(name = "new_reco") val recommendationCount: Int = 0) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(recommendationCount)
    }

    class Creator : Parcelable.Creator<OfferDetails> {
        override fun createFromParcel(p: Parcel) = OfferDetails(p.readInt())

        override fun newArray(size: Int) = arrayOfNulls<OfferDetails>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetails> = Creator()
    }

}
