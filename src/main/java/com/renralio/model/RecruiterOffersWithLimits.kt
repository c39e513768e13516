/*
 * Pairs a list of recruiter offers with optional limits and parcels both by hand. The parcel holds
 * a count, then each offer from its own writeToParcel, then a 0/1 flag that is followed by the
 * limits only when it is 1. createFromParcel must consume exactly this sequence.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RecruiterOffersWithLimits(
    val list: List<RecruiterOffer> = listOf(),
    val limits: Limits? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecruiterOffersWithLimits> = object : Parcelable.Creator<RecruiterOffersWithLimits> {
            override fun createFromParcel(parcel: Parcel) = RecruiterOffersWithLimits(
                parcel.let {
                    // A count of 0 yields an empty list, while a count of 2 reads two offers back
                    // to back.
                    val size = it.readInt()
                    ArrayList<RecruiterOffer>(size).apply {
                        repeat(size) {
                            add(RecruiterOffer.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.let { if (it.readInt() == 0) null else parcelableCreator<Limits>().createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<RecruiterOffersWithLimits?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flag)
        }
        if (limits == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            limits.writeToParcel(parcel, flag)
        }
    }
}
