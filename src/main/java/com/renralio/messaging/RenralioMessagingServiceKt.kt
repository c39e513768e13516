/*
 * Maps a parsed push to the Intent that a notification tap opens: the chat for messages, the
 * loading screen for applications, and the launcher when nothing was parsed.
 */
@file:JvmName("RenralioMessagingServiceKt")

package com.renralio.messaging

import android.content.Context
import android.content.Intent
import com.renralio.launcher
import com.renralio.chat

fun PushInfo?.getIntent(
    context: Context
): Intent = when (this) {
    null -> context.launcher()
    is PushInfo.NewMessage -> with(this) {
        context.chat(job_code, other_user, title)
    }
    is PushInfo.NewApply ->  Intent(context, PushLoadingScreen::class.java)
        .putExtra("newApply", this)
    else -> context.launcher()

}
