/*
 * Models a conversation whose snake_case JSON keys are mapped by Moshi @Json annotations, and
 * carries it through a Parcel. writeToParcel and Creator.createFromParcel must agree field by
 * field on order and encoding.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class Conversation(
    val id: String,

    @Json(name = "job_code")
    val jobCode: String,

    val name: String,
    val picture: String,

    val profile: UserProfile,
    @Json(name = "last_message") val lastMessage: Message? = null,

    val offer: WishlistItem = WishlistItem(),
    @Json(name = "new_messages_count") val newMessageCount: Int = 0,

    val state: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(jobCode)
        out.writeString(name)
        out.writeString(picture)
        // Only the profile's name is written, and the reader rebuilds it with UserProfile.valueOf.
        out.writeString(profile.name)
        // Presence flag: 0 when there is no last message, 1 followed by the message otherwise
        if (lastMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lastMessage.writeToParcel(out, flags)
        }
        // The offer is always written, even when it is the default WishlistItem, so the reader
        // consumes it unconditionally.
        offer.writeToParcel(out, flags)
        out.writeInt(newMessageCount)
        out.writeString(state)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Conversation> = Creator()
    }

    class Creator : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            // Reads in write order: four strings, the profile name, the flag and optional message,
            // the offer, the count, then the state. One mismatch shifts every later read.
            return Conversation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                UserProfile.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
                parcelableCreator<WishlistItem>().createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Conversation?> {
            return arrayOfNulls(size)
        }
    }

}
