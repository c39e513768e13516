/*
 * Pairs a page of messages with the users involved and parcels them as one unit: the PagedMessages
 * payload first, then a user count, then each user in turn. Creator reads them in exactly that
 * order.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Messages(val messages: PagedMessages,
                    val users: List<User> = emptyList()) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        messages.writeToParcel(dest, flags)
        // The count tells Creator how many User records follow; without it the reader could not
        // find where the list ends.
        dest.writeInt(users.size)
        for (user in users) {
            user.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Messages> {
        override fun createFromParcel(source: Parcel): Messages {
            val messages = PagedMessages.CREATOR.createFromParcel(source)
            val usersCount = source.readInt()
            val users = ArrayList<User>(usersCount)
            for (i in 0 until usersCount) {
                // Gets User's creator through kotlinx.parcelize on each pass of the loop.
                users.add(parcelableCreator<User>().createFromParcel(source))
            }
            return Messages(messages, users)
        }

        override fun newArray(size: Int) = arrayOfNulls<Messages>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Messages> = Creator()
    }
}
