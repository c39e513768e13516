/*
 * Classifies a calendar item against the current time, treating it as a slot that lasts duration
 * minutes from its parsed date.
 */
package com.renralio.model

import com.renralio.extentions.dateTimeFromString
import java.time.LocalDateTime

/**
 * True only strictly inside the slot; a 30-minute item at 10:00 is current at 10:15, not at 10:30.
 */
fun CalendarItem.isNow() =
    date.dateTimeFromString().isBefore(LocalDateTime.now())
            && date.dateTimeFromString().plusMinutes(duration.toLong()).isAfter(LocalDateTime.now())

fun CalendarItem.isPassed() =
    date.dateTimeFromString().plusMinutes(duration.toLong()).isBefore(LocalDateTime.now())
