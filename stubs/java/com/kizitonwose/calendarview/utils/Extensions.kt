// Stand-in for kizitonwose CalendarView 1.x's date helper (1.x is not served).
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

val LocalDate.yearMonth: YearMonth
    get() = YearMonth.from(this)
