/*
 * Wraps a single category name that crosses a Parcel as one string; toString returns just that
 * name, so showing the object shows the bare text.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class CompanyCategory(
        val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun toString(): String {
        return name
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyCategory> = Creator()
    }

    class Creator : Parcelable.Creator<CompanyCategory> {
        override fun createFromParcel(parcel: Parcel): CompanyCategory {
            // A null string in the parcel makes !! throw.
            return CompanyCategory(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CompanyCategory?> {
            return arrayOfNulls(size)
        }
    }

}
