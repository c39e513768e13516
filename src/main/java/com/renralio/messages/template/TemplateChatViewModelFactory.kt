/*
 * Creates a new TemplateChatViewModel for every request and casts it to the requested type without
 * checking modelClass.
 */
package com.renralio.messages.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TemplateChatViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TemplateChatViewModel() as T
    }
}
