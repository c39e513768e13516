/*
 * Holds a question's id and text and flattens them to and from an Android Parcel. The two strings
 * are written and read back in the same fixed order.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class CreateQuestion(
    val id: String,
    val question: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateQuestion> {
            override fun createFromParcel(parcel: Parcel) =
                CreateQuestion(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<CreateQuestion?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Must write id before question, matching createFromParcel's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
    }
}
