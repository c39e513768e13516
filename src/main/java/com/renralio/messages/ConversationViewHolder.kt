/*
 * Fills one conversation row for a RecyclerView list. Each bind call starts async image loads for
 * the avatar and the company logo, then sets the name, the unread counter and the last-message
 * line. The logo shows only when hasCandidate is true, and the counter only when there are unread
 * messages. The last-message text is built as a span so that only its relative-time suffix is
 * grey.
 */
package com.renralio.messages

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.renralio.databinding.ItemConversationBinding
import com.renralio.extentions.timeAgo
import com.renralio.model.Conversation
import com.renralio.signin.R
import com.renralio.mediumImage
import com.renralio.smallImage

class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemConversationBinding.bind(view)
    fun bind(hasCandidate: Boolean, conversation: Conversation) {
        binding.recruiterAvatar.apply {
            // The avatar uses the medium image size and the logo below uses the small one.
            val url = conversation.picture.mediumImage()
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .build()
            // enqueue returns at once, and Coil sets the image into this view when loading
            // finishes.
            imageLoader.enqueue(request)
        }


        binding.companyLogo.apply {
            val url = conversation.offer.companyPicture.smallImage()
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .build()
            imageLoader.enqueue(request)
        }

        // The logo request above is still enqueued when hasCandidate is false; only the view is
        // hidden.
        binding.companyLogo.visibility = if (hasCandidate) View.VISIBLE else View.GONE

        binding.firstLine.text = conversation.name
        binding.counter.text = conversation.newMessageCount.toString()
        // The counter text is always set, but a count of zero or less hides the badge.
        binding.counter.visibility = if (conversation.newMessageCount > 0) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        // The builder is copied into an immutable SpannedString before it is handed to the
        // TextView.
        binding.lastMessage.text = SpannedString(SpannableStringBuilder().apply{
            // The !! means lastMessage must be non-null for every conversation bound here.
            val messageText = conversation.lastMessage!!.message

            append(messageText)

            // the time suffix is shown in grey after the message text
            val spanColor = ForegroundColorSpan(ContextCompat.getColor(binding.lastMessage.context, R.color.grey))
            // startIndex is the length before the suffix, so a two-character message gives 2 and
            // the grey span starts at the space before the bullet.
            val startIndex = length
            append(" • ${conversation.lastMessage!!.createdAt.timeAgo()}")

            // The span runs from startIndex to the final length, so it covers only the appended
            // time suffix.
            setSpan(spanColor, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
    }
}
