/*
 * Feeds paged wishlist items into a list, inflating one offer row per item and handing the filling
 * of each row to OfferViewHolder. DiffUtil treats rows with the same jobCode as the same item and
 * redraws a row only when the whole item differs, so paging updates refresh or move rows instead
 * of rebuilding the list.
 */
package com.renralio.candidate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.renralio.R
import com.renralio.model.WishlistItem

class OfferListAdapter(
    val withState: Boolean = false,
    private val onClickListener: (offer: WishlistItem) -> Unit,
) : PagingDataAdapter<WishlistItem, OfferViewHolder>(
    object : DiffUtil.ItemCallback<WishlistItem>() {
        override fun areItemsTheSame(oldItem: WishlistItem, newItem: WishlistItem): Boolean {
            return oldItem.jobCode == newItem.jobCode
        }

        override fun areContentsTheSame(oldItem: WishlistItem, newItem: WishlistItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_offer_candidate, parent, false)
        return OfferViewHolder(view)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        // Paging returns null for placeholder rows, which are left unbound. The click listener is
        // replaced on every bind, so a recycled row reports the offer it now shows.
        getItem(position)?.let { offer ->
            holder.itemView.setOnClickListener {
                onClickListener.invoke(offer)
            }
            holder.bind(offer, withState)
        }
    }
}
