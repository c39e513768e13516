package com.renralio.model

/**
 * Wraps one Template under the capitalised property name Item.
 */
data class CreateTemplateResult(
    val Item: Template
)
