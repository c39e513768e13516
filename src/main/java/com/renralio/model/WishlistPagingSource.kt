/*
 * Feeds a Paging 3 pager with wishlist items fetched through getWishList, passing each response's
 * lastEvaluatedKey as the key for the next load; paging only moves forward, and a refresh always
 * reloads with a null key.
 */
package com.renralio.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renralio.getWishList

class WishlistPagingSource : PagingSource<String, WishlistItem>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, WishlistItem> {
        return try {
            val data = getWishList(params.key)
            if (data != null) {
                LoadResult.Page(
                    data = data.items,
                    prevKey = null,
                    nextKey = data.lastEvaluatedKey
                )
            } else {
                LoadResult.Error(NullPointerException("No data found"))
            }
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, WishlistItem>): String? {
        return null
    }
}
