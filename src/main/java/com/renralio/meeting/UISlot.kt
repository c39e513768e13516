/*
 * Value record of one day's time slot; picture and backend id optional, removable by default.
 */
package com.renralio.meeting

import java.time.LocalTime

data class UISlot(
	val day: String,
	val startTime: LocalTime,
	val endTime: LocalTime,
	val picture: String? = null,
	val removable: Boolean = true,
	val backendSlotId: String? = null)
