package com.renralio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Tells whether the company may post a new job offer.
 */
@Parcelize
data class Limits(
    val can_create_new_offer: Boolean = false
): Parcelable
