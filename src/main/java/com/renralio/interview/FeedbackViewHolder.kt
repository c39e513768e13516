/*
 * Shows one feedback item in a list row, building the view binding once so each bind only sets the
 * text and the vote icon.
 */
package com.renralio.interview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renralio.interview.databinding.ViewFeedbackBinding
import com.renralio.model.StoryFeedback

class FeedbackViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private val binding = ViewFeedbackBinding.bind(view)

    fun bind(item: StoryFeedback) {
        binding.username.text = item.username
        binding.comment.text = item.comment
        binding.vote.setImageResource(
            if (item.feedback == "up") {
                R.drawable.like_action
            } else R.drawable.dislike_action
        )
    }
}
