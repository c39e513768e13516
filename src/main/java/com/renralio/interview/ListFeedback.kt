/*
 * Shows, in a bottom sheet, a paged list of feedback for one candidate on one job. The create
 * factory stores both ids in the fragment arguments and onViewCreated reads them back under the
 * same keys. It then binds FeedbackAdapter to the list and starts a Pager over
 * FeedbackPagingSource, which pushes each PagingData it emits into that adapter.
 */
package com.renralio.interview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renralio.extentions.addDivider
import com.renralio.interview.databinding.SheetListFeedbackBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListFeedback : BottomSheetDialogFragment() {

    companion object {
        /**
         * The keys here must match the ones read in onViewCreated, since the arguments Bundle is
         * the only channel between the two.
         */
        fun create(jobCode: String, candidateId: String) = ListFeedback().apply {
            this.arguments = bundleOf("candidateId" to candidateId, "jobCode" to jobCode)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sheet_list_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SheetListFeedbackBinding.bind(view)
        // If arguments or a key is missing, this falls back to an empty string, so the paging
        // source always gets non-null ids.
        val jobCode = this@ListFeedback.arguments?.getString("jobCode", "") ?: ""
        val candidateId = this@ListFeedback.arguments?.getString("candidateId", "") ?: ""
        val adapter = FeedbackAdapter()
        binding.feedbacks.adapter = adapter
        binding.feedbacks.addDivider(com.renralio.R.drawable.divider_left_margin)
        lifecycleScope.launch {
            // Each page asks for 10 items. The factory lambda builds a fresh FeedbackPagingSource
            // whenever the pager needs a new one. cachedIn keeps loaded pages inside this
            // coroutine scope, and collectLatest drops an older submission when newer PagingData
            // arrives.
            Pager(
                PagingConfig(pageSize = 10),
                pagingSourceFactory = { FeedbackPagingSource(jobCode, candidateId) }
            ).flow.cachedIn(this).collectLatest { adapter.submitData(it) }
        }
    }
}
