/*
 * Pairs a User with one page of conversations so the two travel together as a Parcel.
 * writeToParcel writes the user's fields and then the page's, back to back with no wrapper or
 * length.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RecruiterConversation(
    val user: User,
    val conversations: PagedConversation
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RecruiterConversation> {
        override fun createFromParcel(parcel: Parcel): RecruiterConversation {
            // The User comes back through parcelableCreator and the page through its own CREATOR;
            // each must read exactly what its writeToParcel wrote, or the next read starts in the
            // wrong place.
            return RecruiterConversation(
                parcelableCreator<User>().createFromParcel(parcel),
                PagedConversation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RecruiterConversation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, flags)
        conversations.writeToParcel(parcel, flags)
    }
}
