/*
 * Parcelable application record; Moshi reads startDate from "start_date" and state defaults to an
 * empty string.
 */
package com.renralio.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Apply(
    val code: String,
    @Json(name = "start_date")
    val startDate: String,
    val state: String = "",
    val questions: List<Question>
) : Parcelable
