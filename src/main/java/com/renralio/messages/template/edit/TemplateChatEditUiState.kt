/*
 * Defines the screen states of the chat template edit form: loading, ready, save completed and
 * save failed.
 */
package com.renralio.messages.template.edit

sealed class TemplateChatEditUiState {
    object Loading : TemplateChatEditUiState()
    class Ready(val loading: Boolean = false) : TemplateChatEditUiState()
    object SaveCompleted : TemplateChatEditUiState()
    object SaveError : TemplateChatEditUiState()
}
