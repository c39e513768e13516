/*
 * Calendar response with the JSON keys "Items" and "Count"; they default to an empty list and
 * zero.
 */
package com.renralio.model

import com.squareup.moshi.Json

data class CalendarResult(
    @Json(name = "Items") val items: List<CalendarItem> = listOf(),
    @Json(name = "Count") val count: Int = 0
)
