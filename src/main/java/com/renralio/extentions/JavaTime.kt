/*
 * Converts between epoch milliseconds, ISO-8601 strings and java.time local values, always reading
 * local values in the device's default zone. Parsed offset strings are shifted into that zone
 * before they are formatted as a long localized date or as relative "time ago" text. Local values
 * are written back out as ISO zoned strings.
 */
package com.renralio.extentions

import android.text.format.DateUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoField

fun Long.toLocalDate() = Instant.ofEpochMilli(this)
    .atZone(ZoneId.systemDefault())
    .toLocalDate()

fun Long.toLocalDateTime() = Instant.ofEpochMilli(this)
    .atZone(ZoneId.systemDefault())
    .toLocalDateTime()

fun LocalDateTime.withTimeAtStartOfDay() : LocalDateTime {
    // Setting MILLI_OF_DAY to 0 clears hours down to nanoseconds, so 14:30:15.5 becomes 00:00 on
    // the same date.
    return with(ChronoField.MILLI_OF_DAY, 0)
}

fun LocalDateTime.toMillis() : Long {
    return atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

fun String.dateTimeFromString() = OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

fun String.toFormatedDate() : String = this.dateTimeFromString().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))

fun String.timeAgo() : CharSequence {
    // An empty string returns "" instead of reaching the parser; any other unparsable text still
    // throws.
    return if(this.isNotEmpty()) {
        // MINUTE_IN_MILLIS makes a minute the smallest unit shown, so differences are not reported
        // in seconds.
        DateUtils.getRelativeTimeSpanString(
            this.dateTimeFromString().toMillis(),
            LocalDateTime.now().toMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
    } else ""
}

fun LocalDateTime.toIso() : String {
    // For example, 10:00 in a UTC+2 zone is written as 08:00 with a Z offset.
    return atZone(ZoneId.systemDefault())
        .withZoneSameInstant(ZoneOffset.UTC)
        .format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
}

fun LocalDate.toIso() : String {
    // The offset is the one in effect now, not the one in effect on this date.
    return OffsetDateTime.of(
        atStartOfDay(),
        OffsetDateTime.now().offset
    ).format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
}
