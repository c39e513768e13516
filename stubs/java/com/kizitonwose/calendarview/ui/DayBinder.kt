// Stand-in for kizitonwose CalendarView 1.x's day binding (1.x is not served): the caller wraps each
// day view in its own container once, then binds days to it.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

open class ViewContainer(val view: View)

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
