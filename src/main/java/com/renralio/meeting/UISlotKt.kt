@file:JvmName("UISlotKt")

package com.renralio.meeting

/**
 * Bounds are inclusive, so 10:00-11:00 overlaps 11:00-12:00. Slots on different days never overlap.
 */
fun UISlot.overlapWith(other: UISlot) = day == other.day &&
	!endTime.isBefore(other.startTime) && !startTime.isAfter(other.endTime)

fun UISlot.timeString() = "$startTime - $endTime"
