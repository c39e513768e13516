/*
 * Generic Moshi shape for a paged response: count, items, an optional next-page key and optional
 * Limits. It is not Parcelable.
 */
package com.renralio.model

import com.squareup.moshi.Json

class PagedResult<T>(
    @Json(name = "Count") val count: Int,
    @Json(name = "Items") val items: List<T>,
    @Json(name = "LastEvaluatedKey") val lastEvaluatedKey: String? = null,
    @Json(name = "Limits") val limits: Limits? = null
)
