/*
 * Models the template screen's states: loading, failed, or loaded with templates.
 */
package com.renralio.messages.template

import com.renralio.model.ChatTemplate

sealed class TemplateChatUiState {
    class Success(val data: List<ChatTemplate>) : TemplateChatUiState()
    object Loading : TemplateChatUiState()
    object Error : TemplateChatUiState()
}
