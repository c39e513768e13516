/*
 * Holds the template list state and reloads it from the API when created, after a template is
 * created or updated, and after a delete. Each reload first sets Loading. It then fetches on the
 * IO dispatcher and publishes Success with the list, or Error when the list is empty.
 */
package com.renralio.messages.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renralio.deleteChatTemplate
import com.renralio.getChatTemplates
import com.renralio.model.ChatTemplate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TemplateChatViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<TemplateChatUiState>(TemplateChatUiState.Loading)

    val uiState: StateFlow<TemplateChatUiState> = _uiState.asStateFlow()

    init {
        getChatTemplatesFromApi()
    }

    fun onCreatedTemplate() {
        getChatTemplatesFromApi()
    }

    fun onUpdatedTemplate() {
        getChatTemplatesFromApi()
    }

    private fun getChatTemplatesFromApi() {
        _uiState.value = TemplateChatUiState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            val chatTemplates = getChatTemplates()
            // An empty result becomes Error, so a user with no templates sees the error state, not
            // an empty list.
            if (chatTemplates.isEmpty()) {
                _uiState.value = TemplateChatUiState.Error
            } else {
                _uiState.value = TemplateChatUiState.Success(chatTemplates)
            }
        }
    }

    fun onDeleteTemplate(template: ChatTemplate?) {

        val chatTemplateId = template?.id
        // A null template or a null id is ignored, and the state stays unchanged.
        if (chatTemplateId != null) {
            _uiState.value = TemplateChatUiState.Loading

            viewModelScope.launch(Dispatchers.IO) {
                deleteChatTemplate(itemId = chatTemplateId)
                getChatTemplatesFromApi()
            }
        }
    }
}
