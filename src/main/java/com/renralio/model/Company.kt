/*
 * Holds a company's address, name, picture and description, and carries them through an Android
 * Parcel. writeToParcel writes the seven strings in constructor order, and
 * Creator.createFromParcel reads them back by position in that same order. Any field that is added
 * or reordered must change on both sides together.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class Company(
    val city: String = "",
    val zip_code: String = "",
    val country: String = "",
    val street: String = "",
    val name: String = "",
    val picture: String = "",
    val description: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(zip_code)
        out.writeString(country)
        out.writeString(street)
        out.writeString(name)
        out.writeString(picture)
        out.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Company> = Creator()
    }

    class Creator : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            // Each readString result is forced non-null with !!, so a null in any slot throws
            // instead of producing a Company.
            return Company(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }

}
