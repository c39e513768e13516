/*
 * Lists recruiter offers in a RecyclerView, with a click callback for each row. DiffUtil treats
 * rows with the same job_code as the same item and redraws them only when the offers differ by
 * equality.
 */
package com.renralio.recruiter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.renralio.R
import com.renralio.model.RecruiterOffer

class RecruiterOfferListAdapter(private val onClick: (RecruiterOffer) -> Unit) :
    ListAdapter<RecruiterOffer, RecruiterOfferViewHolder>(object : DiffUtil.ItemCallback<RecruiterOffer>() {
        override fun areItemsTheSame(
            oldItem: RecruiterOffer,
            newItem: RecruiterOffer
        ) = oldItem.job_code == newItem.job_code

        override fun areContentsTheSame(
            oldItem: RecruiterOffer,
            newItem: RecruiterOffer
        ) = oldItem == newItem
    }) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecruiterOfferViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rectuiter_offer, parent, false)
        return RecruiterOfferViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecruiterOfferViewHolder, position: Int) {
        val offer = getItem(position)
        offer?.let {
            // The listener is set again on each bind, so a recycled view calls back with its
            // current offer.
            holder.itemView.setOnClickListener { onClick(offer) }
            holder.bind(offer)
        }
    }

}
