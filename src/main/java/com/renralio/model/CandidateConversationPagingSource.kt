/*
 * Pages candidate conversations forward only: each load fetches with the given key and hands the
 * server's next page key to the next load.
 */
package com.renralio.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renralio.getCandidateConversations

class CandidateConversationPagingSource :
    PagingSource<String, Conversation>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Conversation> {
        return try {
            val response = getCandidateConversations(params.key)
            // A null response becomes an error result rather than an empty page.
            if (response != null)
                LoadResult.Page(
                    response.conversations.items,
                    prevKey = null,
                    nextKey = response.conversations.nextPageKey
                )
            else
                LoadResult.Error(NullPointerException("No data found"))
        } catch (e: Throwable) {
            // Every Throwable becomes LoadResult.Error, so failures are reported as error states
            // instead of being thrown.
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh reload from a null key instead of near the current position.
     */
    override fun getRefreshKey(state: PagingState<String, Conversation>): String? {
        return null
    }

}
