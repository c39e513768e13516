/*
 * Gives the Paging library a recruiter's conversations for one job code, one page per string key.
 * Each load fetches the page at params.key through getRecruiterConversations and returns its items
 * with the next key.
 */
package com.renralio.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renralio.getRecruiterConversations

class RecruiterConversationPagingSource(
    val jobCode: String,
) : PagingSource<String, Conversation>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Conversation> {
        return try {
            val response = getRecruiterConversations(jobCode, params.key)
            if (response != null) {
                // prevKey is null, so pages load only forward; a null nextPageKey ends paging.
                LoadResult.Page(
                    data = response.conversations.items,
                    prevKey = null,
                    nextKey = response.conversations.nextPageKey,
                )
            } else {
                // A null response becomes an error instead of an empty page.
                LoadResult.Error(NullPointerException("No data found"))
            }
        } catch (e: Throwable) {
            // Any thrown failure becomes an error result instead of escaping load.
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh gets no key here, so it does not resume at the current position.
     */
    override fun getRefreshKey(state: PagingState<String, Conversation>): String? = null
}
