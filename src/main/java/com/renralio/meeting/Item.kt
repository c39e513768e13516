/*
 * Rows for a meeting list: month-year section headers and meetings with an optional weekday.
 */
package com.renralio.meeting

import com.renralio.model.CalendarItem
import java.time.DayOfWeek

sealed class Item {
    data class Section(val monthYear: String): Item()
    data class Meeting(val calendarItem: CalendarItem, val dayOfWeek: DayOfWeek?): Item()
}
