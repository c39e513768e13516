/*
 * Pairs a date string with an integer duration; plain data, not parcelable.
 */
package com.renralio.model

data class SlotModel(val date: String, val duration: Int)
