/*
 * Parcelable calendar entry linking a candidate, recruiter and offer; the date is a string and the
 * duration is in minutes.
 */
package com.renralio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarItem(
    val duration: Int,
    val state: String,
    val id: String,
    val date: String,
    val candidate: User,
    val recruiter: User,
    val offer: WishlistItem,
) : Parcelable
