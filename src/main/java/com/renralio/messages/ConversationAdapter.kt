/*
 * Feeds paged conversations into a RecyclerView. DiffUtil matches rows by jobCode and redraws a
 * row when equals reports a change. Each bound row forwards taps, and optionally long presses, to
 * the callbacks given at construction.
 */
package com.renralio.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.renralio.R
import com.renralio.model.Conversation

class ConversationAdapter(
        val hasCandidate: Boolean,
        val onClick: (Conversation) -> Unit,
        val onLongClick: ((Conversation) -> Unit)? = null
) : PagingDataAdapter<Conversation, ConversationViewHolder>(
        object : DiffUtil.ItemCallback<Conversation>() {
                /**
                 * Two conversations with the same jobCode count as the same row, so a change to
                 * any other field animates as an update, not a move.
                 */
                override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation) =
                        oldItem.jobCode == newItem.jobCode

                override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation) =
                        oldItem == newItem
        }
) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_conversation, parent, false)
                return ConversationViewHolder(view)
        }

        override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
                // getItem returns null for placeholders that are not loaded yet. Such rows are not
                // bound and keep whatever their recycled view last showed.
                getItem(position)?.let { item ->
                        holder.bind(hasCandidate, item)
                        holder.itemView.setOnClickListener {
                                onClick(item)
                        }
                        holder.itemView.setOnLongClickListener {
                                onLongClick?.invoke(item)
                                // The long press counts as consumed only when a callback exists.
                                // Without one it returns false, and the view's normal long-press
                                // handling goes on.
                                onLongClick != null
                        }
                }
        }
}
