/*
 * Describes one interview question by id and text, plus the optional view and mp4 strings. All
 * four strings are parcelled in declaration order.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class InterviewQuestion(
    val id: String = "",
    val question: String = "",
    val view: String?,
    val mp4: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InterviewQuestion> {
            override fun createFromParcel(parcel: Parcel) =
                InterviewQuestion(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<InterviewQuestion?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Must write the fields in the exact sequence createFromParcel reads them, because Parcel data
     * carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        parcel.writeString(view)
        parcel.writeString(mp4)
    }
}
