/*
 * Loads feedback for one candidate page by page, passing the key from the previous page to
 * getFeedbacks. Paging only moves forward because prevKey is always null.
 */
package com.renralio.interview

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.renralio.getFeedbacks
import com.renralio.model.StoryFeedback

class FeedbackPagingSource(
    val code: String,
    val candidateId: String
): PagingSource<String, StoryFeedback>() {
    /**
     * Returning null makes a refresh start again from the first page, which is loaded with a null
     * key.
     */
    override fun getRefreshKey(state: PagingState<String, StoryFeedback>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, StoryFeedback> =
        try {
            val result = getFeedbacks(code, candidateId, params.key)
            // A null result becomes an error page. A null lastEvaluatedKey ends paging.
            if (result != null) {
                LoadResult.Page(
                    data = result.items,
                    prevKey = null,
                    nextKey = result.lastEvaluatedKey
                )
            } else LoadResult.Error(NullPointerException("No data found"))
        } catch(exception: Throwable) {
            LoadResult.Error(exception)
        }
}
