/*
 * Parcelable record holding a comment and a feedback text, both empty by default, plus a required
 * username.
 */
package com.renralio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoryFeedback(
    val comment: String = "",
    val feedback: String = "",
    val username: String
) : Parcelable
