/*
 * Record with a nullable id, a TemplateType and untyped content that readers must cast themselves.
 */
package com.renralio.model

data class Template(
    val id: String?,
    val type: TemplateType,
    val content: Any
)
