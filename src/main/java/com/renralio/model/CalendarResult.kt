package com.renralio.model

/**
 * Defaults give an empty result with Count 0 when fields are absent.
 */
data class CalendarResult(
    val Items: List<CalendarItem> = listOf(),
    val Count: Int = 0
)
