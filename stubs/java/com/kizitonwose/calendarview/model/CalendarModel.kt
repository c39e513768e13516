// Stand-in for kizitonwose CalendarView 1.x's models (1.x is not served; 2.x has another package and
// API): a day of the calendar, and a page of it ("month"): its rows of seven days.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate)

data class CalendarMonth(val weekDays: List<List<CalendarDay>>)
