/*
 * Turns generic Template records into ChatTemplate objects by reading each content as a string map
 * and dropping any entry that fails to convert. It also maps each ChatTemplateType to its string
 * resource id.
 */
@file:JvmName("TemplateKt")

package com.renralio.model

import androidx.annotation.StringRes
import com.renralio.R

fun List<Template>?.toChatTemplates(): List<ChatTemplate> {
    // Null or empty input gives an empty list instead of failing.
    if (this.isNullOrEmpty()) return emptyList()
    val list = mutableListOf<ChatTemplate>()
    this.forEach {
        val itemChatTemplate = (it.content as Map<String, String>).toChatTemplate()
        if (itemChatTemplate != null) {
            // toChatTemplate builds each ChatTemplate with a null id, so the Template id is copied
            // here, and only converted entries are kept.
            itemChatTemplate.id = it.id
            list.add(itemChatTemplate)
        }
    }
    return list
}

fun Map<String, String>.toChatTemplate(): ChatTemplate? {
    try {
        val title = this.getOrDefault("title", "")
        val text = this.getOrDefault("text", "")
        // A missing subtype falls back to Personal, but an unrecognised name such as "Team" makes
        // valueOf throw, so null is returned and the caller skips the entry.
        val type = ChatTemplateType.valueOf(this.getOrDefault("subtype", "Personal"))
        return ChatTemplate(null, title, text, type)
    } catch (e: Exception) {
        return null
    }
}

@StringRes
fun ChatTemplateType.toResId(): Int {
    return when (this) {
        ChatTemplateType.Personal -> R.string.template_chat_personal
        ChatTemplateType.Company -> R.string.template_chat_company
        ChatTemplateType.Renralio -> R.string.template_chat_renralio
    }
}
