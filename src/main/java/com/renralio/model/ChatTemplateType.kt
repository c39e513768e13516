/*
 * Template subtypes Renralio, Company and Personal; ChatTemplate defaults to Personal.
 */
package com.renralio.model

enum class ChatTemplateType {
    Renralio,
    Company,
    Personal
}
