/*
 * Holds one page of messages with the server's Count and parcels it as count, item count, then
 * each Message in Message's own layout. Creator mirrors that order. Unlike PagedConversation, it
 * keeps no next-page key.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PagedMessages(
    @Json(name = "Count") val count: Int,
    @Json(name = "Items") val items: List<Message>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        items.apply {
            // Count is kept as given; this second int, the list size, is what tells Creator how
            // many Messages follow.
            out.writeInt(size)
            forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PagedMessages> {
        override fun createFromParcel(p: Parcel) =
            PagedMessages(
                p.readInt(),
                arrayListOf<Message>().apply {
                    val size = p.readInt()
                    repeat(size) {
                        add(Message.CREATOR.createFromParcel(p))
                    }
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<PagedMessages>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagedMessages> = Creator()
    }
}
