/*
 * Parcelable holder for a single submit string that defaults to empty.
 */
package com.renralio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmitDate(
    val submit: String = ""
) : Parcelable
