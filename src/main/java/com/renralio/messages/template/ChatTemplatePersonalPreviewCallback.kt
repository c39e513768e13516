/*
 * Declares a private handler that takes a chat template; its body does nothing.
 */
package com.renralio.messages.template

import com.renralio.model.ChatTemplate

private fun onTemplateClick(template: ChatTemplate) {
}
