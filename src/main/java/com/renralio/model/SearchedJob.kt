/*
 * Describes a job returned by a search: its location, title, company picture and name, and job
 * code, plus a found flag. Moshi maps the fields whose JSON names differ. The job parcels itself
 * as eight strings and then an int, and CREATOR reads them in the same order. Those reads use !!,
 * so a null string in the parcel throws.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SearchedJob(
    @Json(name = "zip_code") val zipCode: String,
    val country: String,
    val city: String,
    @Json(name = "title") val jobTitle: String,
    @Json(name = "company_picture") val picture: String,
    @Json(name = "company_name") val companyName: String,
    val street: String,
    @Json(name = "job_code") val jobCode: String,
    val found: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchedJob> = object : Parcelable.Creator<SearchedJob> {
            override fun createFromParcel(parcel: Parcel) = SearchedJob(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<SearchedJob?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(zipCode)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(jobTitle)
        parcel.writeString(picture)
        parcel.writeString(companyName)
        parcel.writeString(street)
        parcel.writeString(jobCode)
        // found is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (found) 1 else 0)
    }
}
