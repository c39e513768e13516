/*
 * Holds up and down counts, each defaulting to zero, and parcels them as two ints.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class Feedback(
    val up: Int = 0,
    val down: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Feedback> {
            override fun createFromParcel(parcel: Parcel) =
                Feedback(
                    parcel.readInt(),
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<Feedback?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes up before down, and createFromParcel reads them back in that order, so swapping
     * either side would swap the counts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(up)
        parcel.writeInt(down)
    }
}
