/*
 * Renders the template chat screen, with the given activity as receiver.
 */
package com.renralio.messages.template

import androidx.compose.runtime.Composable

@Composable
private fun TemplateChatContent(activity: TemplateChatActivity) {
    activity.apply {
        TemplateChatScreen()
    }
}
