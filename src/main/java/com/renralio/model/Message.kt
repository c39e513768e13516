/*
 * Holds one chat message parsed by Moshi from snake_case JSON and lets it pass through an Android
 * Parcel. writeToParcel writes eight strings in field order, ending with the state's enum name,
 * and Creator reads them back in that same order, so both sides must change together.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Message(
    @Json(name = "author_id") val authorId: String,
    @Json(name = "created_at") val createdAt: String,
    val id: String,
    @Json(name = "job_code") val jobCode: String,
    val message: String,
    val conversation_id: String = "",
    val type: String = "text",
    @Json(name = "r_state") val state: RecipientState = RecipientState.view
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authorId)
        out.writeString(createdAt)
        out.writeString(id)
        out.writeString(jobCode)
        out.writeString(message)
        out.writeString(conversation_id)
        out.writeString(type)
        // Stored by name, so Creator's valueOf throws IllegalArgumentException if the name matches
        // no RecipientState constant.
        out.writeString(state.name)
    }

    class Creator : Parcelable.Creator<Message> {
        /**
         * Each read uses !!, so a null string in the parcel throws NullPointerException instead of
         * building a Message.
         */
        override fun createFromParcel(p: Parcel) = Message(
            p.readString()!!, p.readString()!!, p.readString()!!,p.readString()!!, p.readString()!!, p.readString()!!,
            p.readString()!!, RecipientState.valueOf(p.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<Message>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }
}
