package com.renralio.meeting

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renralio.model.User
import com.renralio.model.UserProfile

/**
 * Month sections and their meetings. A meeting's join button hands onJoin the other user of the
 * meeting, as seen from profile.
 */
class CalendarAdapter(
    private val profile: UserProfile,
    private val onJoin: (User) -> Unit
) : ListAdapter<Item, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item) =
            if (oldItem is Item.Meeting && newItem is Item.Meeting) oldItem.calendarItem.id == newItem.calendarItem.id
            else oldItem == newItem

        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }
) {
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Item.Section -> SECTION
        is Item.Meeting -> MEETING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SECTION) ItemViewHolder.SectionHolder(parent) else ItemViewHolder.MeetingHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item.Section -> (holder as ItemViewHolder.SectionHolder).bind(item)
            is Item.Meeting -> (holder as ItemViewHolder.MeetingHolder).bind(item, profile, onJoin)
        }
    }

    private companion object {
        const val SECTION = 0
        const val MEETING = 1
    }
}
