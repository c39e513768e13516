/*
 * Footer row for paged lists that shows the retry button only on Error and the spinner only while
 * Loading, and hides both otherwise.
 */
package com.renralio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.renralio.databinding.LoadStateItemBinding

class LoadingStateViewHolder(parent: ViewGroup, val retry: () -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.load_state_item, parent, false)
    ) {
    private val binding = LoadStateItemBinding.bind(itemView)

    fun bind(loadingState: LoadState) {
        // Every bind sets the listener again to call the retry lambda.
        binding.button.setOnClickListener { retry() }
        binding.button.isVisible = loadingState is LoadState.Error
        binding.loading.isVisible = loadingState is LoadState.Loading
    }
}
