/*
 * Backs a form for creating or editing a chat template, seeded from the Intent's "template" extra
 * or left blank. The title and message LiveData feed a MediatorLiveData that reports whether both
 * are non-empty. onSaveTemplateChat checks the fields again and marks the Ready state busy. It
 * then creates or updates the template on the IO dispatcher and publishes SaveCompleted or
 * SaveError through uiState.
 */
package com.renralio.messages.template.edit

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renralio.createNewChatTemplate
import com.renralio.model.ChatTemplate
import com.renralio.model.ChatTemplateType
import com.renralio.model.Template
import com.renralio.model.TemplateType
import com.renralio.updateChatTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TemplateChatEditViewModel(intent: Intent) : ViewModel() {
    /**
     * With no extra, the form starts with an empty title and text.
     */
    private val chatTemplate = intent.getParcelableExtra<ChatTemplate>("template")
        ?: ChatTemplate(title = "", text = "")

    private val _uiState = MutableStateFlow<TemplateChatEditUiState>(TemplateChatEditUiState.Loading)
    val uiState: StateFlow<TemplateChatEditUiState> = _uiState.asStateFlow()

    val chatTemplateTitle = MutableLiveData(chatTemplate.title)
    val chatTemplateMessage = MutableLiveData(chatTemplate.text)

    /**
     * Each source's lambda reads the other field's current value, so a change to either field
     * re-evaluates both rules together.
     */
    private val isFormValid: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        isFormValid.addSource(chatTemplateTitle) { title: String? ->
            isFormValid.postValue(isTitleValid(title) && isMessageValid(chatTemplateMessage.value))
        }
        isFormValid.addSource(chatTemplateMessage) { message: String? ->
            isFormValid.postValue(isTitleValid(chatTemplateTitle.value) && isMessageValid(message))
        }
        // The state moves from Loading to Ready inside the constructor, so any collector that
        // starts after construction sees Ready.
        _uiState.value = TemplateChatEditUiState.Ready()
    }

    fun isFormValid(): MediatorLiveData<Boolean> = isFormValid

    fun onSaveTemplateChat() {
        viewModelScope.launch {
            // With an empty or null field, nothing happens and the state is left unchanged.
            // Passing this check is why the non-null assertions below hold.
            if (isTitleValid(chatTemplateTitle.value) && isMessageValid(chatTemplateMessage.value)) {
                // Ready(true) flags that a save is in progress.
                _uiState.value = TemplateChatEditUiState.Ready(true)
                saveOrUpdate(chatTemplate.id, chatTemplateTitle.value!!, chatTemplateMessage.value!!)
            }
        }
    }

    private suspend fun saveOrUpdate(templateId: String?, templateTitle: String, templateMessage: String) {
        runCatching {
            withContext(Dispatchers.IO) {
                val template = ChatTemplate(
                    title = templateTitle,
                    text = templateMessage,
                    subtype = ChatTemplateType.Personal,
                )
                // A null id creates a new template. Otherwise the same id is passed as the
                // argument and inside the Template.
                if (templateId == null) {
                    createNewChatTemplate(Template(null, TemplateType.chat, template))
                } else {
                    updateChatTemplate(templateId, Template(templateId, TemplateType.chat, template))
                }
            }
        }.onSuccess {
            _uiState.value = TemplateChatEditUiState.SaveCompleted
        }.onFailure {
            _uiState.value = TemplateChatEditUiState.SaveError
        }
    }

    fun onChatTemplateTitleChange(title: String) {
        // postValue queues the update on the main thread, so reading chatTemplateTitle.value right
        // after this call may still return the old text.
        chatTemplateTitle.postValue(title)
    }

    fun onChatTemplateMessageChange(message: String) {
        chatTemplateMessage.postValue(message)
    }

    /**
     * Only null and "" fail this check. A title of "  " passes.
     */
    private fun isTitleValid(titleValue: String?) = !titleValue.isNullOrEmpty()

    private fun isMessageValid(messageValue: String?) = !messageValue.isNullOrEmpty()
}
