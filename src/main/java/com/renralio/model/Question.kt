/*
 * Holds one question with its id, text, upload path and QuestionState, and passes it between
 * Android components as a Parcel. writeToParcel and createFromParcel must keep the same field
 * order, and the state travels as its enum name.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val id: String,
    val state: QuestionState = QuestionState.undefined,
    val question: String,
    val uploadPath: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Question> {
        /**
         * Reads the four strings back in write order; a null string throws at !!, and a name
         * missing from QuestionState makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(
                parcel.readString()!!,
                QuestionState.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(state.name)
        parcel.writeString(question)
        parcel.writeString(uploadPath)
    }
}
