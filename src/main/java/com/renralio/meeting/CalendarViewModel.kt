/*
 * Loads upcoming meetings on a background thread and flattens them into a list for a calendar
 * view. meetingList fetches and filters them, then meetingCalendar groups them by month and by
 * day, with a Section heading before each month's meetings.
 */
package com.renralio.meeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.renralio.extentions.dateTimeFromString
import com.renralio.extentions.withTimeAtStartOfDay
import com.renralio.getCalendar
import com.renralio.meeting.Item.Meeting
import com.renralio.meeting.Item.Section
import com.renralio.model.isPassed
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers

class CalendarViewModel : ViewModel() {

    /**
     * The block runs on the IO dispatcher once observed and emits a single list, with past
     * meetings already removed.
     */
    private val meetingList = liveData(Dispatchers.IO) {
        val meetings = getCalendar()
            .filter { !it.isPassed() }
            .map { Meeting(it, it.date.dateTimeFromString().dayOfWeek) }
        emit(meetings)
    }

    val meetingCalendar: LiveData<List<Item>> = meetingList.map {
        // mutableMapOf keeps insertion order, so months follow the order of meetings from
        // getCalendar and are not re-sorted.
        val map = mutableMapOf<YearMonth, MutableList<Meeting>>()
        it.forEach {
            map.getOrPut(YearMonth.from(it.calendarItem.date.dateTimeFromString())) { mutableListOf() }.add(it)
        }

        map.flatMap {
            mutableListOf<Item>().also { l ->
                l.add(
                    Section(
                        it.key.format(
                            DateTimeFormatter.ofPattern(
                                "MMMM yyyy"
                            )
                        )
                    )
                )

                // Keying on the start of day groups same-date meetings whatever their time.
                val dayMap = mutableMapOf<LocalDateTime, MutableList<Meeting>>()
                it.value.forEach {
                    dayMap.getOrPut(it.calendarItem.date.dateTimeFromString().withTimeAtStartOfDay()) { mutableListOf() }
                        .add(it)
                }
                dayMap.flatMap {
                    // only the first meeting of a day keeps its weekday
                    l.add(it.value.first())
                    // For example, meetings at 9:00 and 14:00 on one Monday become Monday, then
                    // null.
                    l.addAll(it.value.drop(1).map { it.copy(dayOfWeek = null) })
                    l
                }
            }
        }
    }
}
