/*
 * Fills one offer row from a WishlistItem with its title, subtext line, an optional status label
 * and a rounded company logo loaded through Coil. The adapters call bind on every reuse of a row,
 * so the shown values are overwritten from the item passed in each time.
 */
package com.renralio.candidate.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.renralio.R
import com.renralio.databinding.ItemOfferCandidateBinding
import com.renralio.model.WishlistItem
import com.renralio.model.subtext
import com.renralio.smallImage

class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemOfferCandidateBinding.bind(view)

    fun bind(offer: WishlistItem, withState: Boolean) {
        with(binding) {
            offerTitle.text = offer.title
            offerLocation.text = offer.subtext()
            // Only the exact state "pending" counts as still to apply. In that case the label is
            // enabled and shows the to-apply text. Any other value shows the applied text with the
            // label disabled.
            if (withState) {
                offerStatus.isEnabled = offer.state == "pending"
                offerStatus.text =
                    if (offer.state == "pending") itemView.context.getString(R.string.wishlist_state_to_apply)
                    else itemView.context.getString(R.string.wishlist_state_applied)
            }
            // The label is shown only when the adapter asked for state, and hidden otherwise.
            offerStatus.isVisible = withState
            // The corner radius is read from a dimension resource in pixels and turned into a
            // Float for the rounded-corner transformation.
            companyLogo.load(offer.companyPicture.smallImage()) {
                transformations(
                    RoundedCornersTransformation(
                        itemView.resources.getDimensionPixelSize(R.dimen.setup_logo_radius).toFloat()
                    )
                )
            }
        }
    }
}
