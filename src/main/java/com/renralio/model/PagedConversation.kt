/*
 * Wraps one page of conversations: the server's count, the items and the key for the next page. It
 * is parcelled field by field as count, item count, each Conversation, then the nullable key, and
 * Creator reads them in that same order.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class PagedConversation(
    @Json(name = "Count") val count: Int,
    @Json(name = "Items") val items: List<Conversation>,
    @Json(name = "LastEvaluatedKey") val nextPageKey: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeInt(items.size)
        // map is used only for its side effect; each Conversation writes itself in list order.
        items.map { it.writeToParcel(out, flags) }
        // writeString accepts null, so a missing next-page key survives the round trip.
        out.writeString(nextPageKey)
    }

    class Creator : Parcelable.Creator<PagedConversation> {
        override fun createFromParcel(p: Parcel): PagedConversation {
            val count = p.readInt()
            val items = ArrayList<Conversation>().apply {
                val size = p.readInt()
                repeat(size) {
                    add(Conversation.CREATOR.createFromParcel(p))
                }
            }
            val nextPageKey = p.readString()
            return PagedConversation(count, items, nextPageKey)
        }

        override fun newArray(size: Int) = arrayOfNulls<PagedConversation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagedConversation> = Creator()
    }
}
