/*
 * A template callback that does nothing with the template it receives.
 */
package com.renralio.messages.template

import com.renralio.model.ChatTemplate

private val IgnoreChatTemplate: (ChatTemplate) -> Unit = { }
