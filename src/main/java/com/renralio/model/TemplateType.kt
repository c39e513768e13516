/*
 * Kinds of content a Template can carry: chat, offer or shop.
 */
package com.renralio.model

enum class TemplateType {
    chat,
    offer,
    shop
}
