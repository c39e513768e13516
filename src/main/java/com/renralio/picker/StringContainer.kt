/*
 * Pairs an integer position with a string in a Parcelable data class whose toString returns only
 * the string.
 */
package com.renralio.picker

import android.os.Parcel
import android.os.Parcelable

data class StringContainer(val position: Int, val string: String) : Parcelable {

    override fun toString(): String = string

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(string)
    }

    companion object {
        @JvmField // Parcelable looks up a static CREATOR field
        val CREATOR: Parcelable.Creator<StringContainer> = Creator()
    }

    class Creator : Parcelable.Creator<StringContainer> {
        /**
         * Fields are read in the same order writeToParcel wrote them; a null string in the parcel
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel) = StringContainer(parcel.readInt(), parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<StringContainer?>(size)
    }
}
