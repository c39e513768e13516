/*
 * Pairs a job code with a score that defaults to 0, and passes both between Android components as
 * a Parcel.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class Recommandation (
    val origin_jobcode: String,
    val score: Float = 0.0F
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Recommandation> {
        /**
         * Reads the string, then the float, in the same order writeToParcel writes them; a null
         * job code throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): Recommandation {
            return Recommandation(
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Recommandation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin_jobcode)
        parcel.writeFloat(score)
    }
}
