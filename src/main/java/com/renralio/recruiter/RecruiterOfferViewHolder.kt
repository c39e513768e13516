/*
 * Fills one offer row in a RecyclerView list with the title, the location and four counters taken
 * from the offer and its details. The new-candidates, new-messages and new-feedback counters are
 * each hidden with their label when zero, and the active marker is removed when the offer is
 * inactive.
 */
package com.renralio.recruiter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renralio.databinding.ItemRectuiterOfferBinding
import com.renralio.model.RecruiterOffer
import com.renralio.model.cityZipCodeOrShopname

class RecruiterOfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemRectuiterOfferBinding.bind(view)

    fun bind(recruiterOffer: RecruiterOffer) {
        binding.title.text = recruiterOffer.title
        binding.location.text = recruiterOffer.cityZipCodeOrShopname()
        binding.totalCandidates.text = recruiterOffer.details.totalCandidates.toString()
        binding.newCandidates.text = recruiterOffer.details.newCandidates.toString()
        binding.newFeedbacks.text = recruiterOffer.details.newFeedback.toString()
        binding.newMessages.text = recruiterOffer.details.newMessages.toString()
        setVisibility(
            listOf(binding.newCandidatesLabel, binding.newCandidates),
            recruiterOffer.details.newCandidates
        )
        setVisibility(
            listOf(binding.newMessagesLabel, binding.newMessages),
            recruiterOffer.details.newMessages
        )
        setVisibility(
            listOf(binding.newFeedbacksLabel, binding.newFeedbacks),
            recruiterOffer.details.newFeedback
        )
        // GONE, unlike the counters' INVISIBLE, frees the marker's space in the row.
        binding.isActive.visibility = if (!recruiterOffer.active) View.GONE else View.VISIBLE

    }

    /**
     * INVISIBLE keeps the pair's space, so the layout does not shift whether a count is zero or
     * not. Any non-zero value, even a negative one, shows them.
     */
    private fun setVisibility(views: List<View>, value: Int) {
        views.forEach { it.visibility = if (value == 0) View.INVISIBLE else View.VISIBLE }
    }

}
