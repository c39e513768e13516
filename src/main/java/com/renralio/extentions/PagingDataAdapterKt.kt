package com.renralio.extentions

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Add state listener to manage loading view when paging.
 * @param list The list.
 * @param loading The loading view.
 * @param empty The empty view.
 */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.addStateListener(
    list: RecyclerView,
    loading: View,
    empty: Group? = null,
) {
    addLoadStateListener { loadState ->
        val isNotLoading = loadState.source.refresh is LoadState.NotLoading
        // Empty only once refresh is done, appending has reached the end, and no items are loaded.
        val showEmpty = isNotLoading && loadState.append.endOfPaginationReached && itemCount < 1
        // Without an empty group, the list stays shown even with zero items.
        list.isVisible = loadState.refresh is LoadState.NotLoading && showEmpty.and(empty != null).not()
        loading.isVisible = loadState.refresh is LoadState.Loading
        empty?.isVisible = showEmpty
    }
}
