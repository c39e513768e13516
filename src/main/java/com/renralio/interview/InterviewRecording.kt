package com.renralio.interview

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class for storing a interview recording with the question and the uploadPath.
 */
@Parcelize
data class InterviewRecording(
    val question: String,
    val video: Uri,
    val uploadUrl: String? = null
) : Parcelable
