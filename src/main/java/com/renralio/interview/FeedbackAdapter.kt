package com.renralio.interview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.renralio.model.StoryFeedback

class FeedbackAdapter : PagingDataAdapter<StoryFeedback, FeedbackViewHolder>(object : DiffUtil.ItemCallback<StoryFeedback>() {
    override fun areItemsTheSame(oldItem: StoryFeedback, newItem: StoryFeedback) = oldItem == newItem

    override fun areContentsTheSame(oldItem: StoryFeedback, newItem: StoryFeedback) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_feedback, parent, false)
        return FeedbackViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }
}
