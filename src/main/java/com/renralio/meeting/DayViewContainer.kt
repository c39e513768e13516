/*
 * Holds the view binding for one calendar day cell, bound once when the container is created.
 */
package com.renralio.meeting

import android.view.View
import com.renralio.databinding.CalendarDayViewBinding
import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewContainer(view: View) : ViewContainer(view) {
    val binding = CalendarDayViewBinding.bind(view)
}
