/*
 * Shows a chat's messages in a RecyclerView. ListAdapter diffs messages by id, then checks changes
 * with equals. Each message gets one of three layouts from its type and author. Author pictures
 * come from the users list given at construction.
 */
package com.renralio.messages

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.renralio.R
import com.renralio.model.Message
import com.renralio.model.User

class MessageAdapter(private val myUserId: String, private val users: List<User>) : ListAdapter<Message, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Message>() {
        /**
         * Equal ids mean the same message, so an edited message animates as a change and not as a
         * remove and insert.
         */
        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
            // Contents are compared with Message's own equals.
            return oldItem == newItem
        }

    }
) {

    // 0: automatic message, 1: own message, 2: message from someone else
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return when {
            // The auto-type check comes first, so an automatic message whose author is myUserId
            // still gets type 0.
            listOf("auto", "auto_candidate", "auto_recruiter").contains(message.type) -> 0
            message.authorId == myUserId -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_me, parent, false)
                MessageHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_other, parent, false)
                MessageHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_auto, parent, false)
                AutoMessageHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position) ?: return
        // Anything that is not a MessageHolder is cast to AutoMessageHolder, which only the else
        // branch of onCreateViewHolder creates.
        if (holder is MessageHolder) {
            // If no user matches the author id, a null picture is passed to the holder.
            val user = users.find { it.id == message.authorId }
            holder.bind(user?.picture, message.message)
        } else {
            (holder as AutoMessageHolder).text.text = message.message
        }
    }
}
