@file:JvmName("UISlotKt")

package com.renralio.meeting

/**
 * Bounds are inclusive, so 10:00-11:00 overlaps 11:00-12:00. Day is not compared.
 */
fun UISlot.overlapWith(other: UISlot) =
	!endTime.isBefore(other.startTime) && !startTime.isAfter(other.endTime)

fun UISlot.timeString() = "$startTime - $endTime"
