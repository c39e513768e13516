/*
 * Wraps a callback and a template as a no-argument function that passes that template when
 * invoked.
 */
package com.renralio.messages.template

import com.renralio.model.ChatTemplate

private class ChatTemplateOptionAction(
    private val onOptionClick: (ChatTemplate) -> Unit,
    private val template: ChatTemplate,
) : () -> Unit {
    override operator fun invoke() {
        onOptionClick(template)
    }
}
