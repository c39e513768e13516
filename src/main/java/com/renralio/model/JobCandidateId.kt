/*
 * Wraps a candidate id string so it can travel as a Parcelable.
 */
package com.renralio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobCandidateId(val id: String): Parcelable
