/*
 * Parcelable chat message template; id is @Transient so Moshi skips it, and subtype defaults to
 * Personal.
 */
package com.renralio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatTemplate(
    @Transient
    var id: String? = null,
    val title: String,
    val text: String,
    val subtype: ChatTemplateType = ChatTemplateType.Personal,
) : Parcelable
