package com.renralio.model

/**
 * Count is stored apart from Items and is never checked against Items.size.
 */
data class GetTemplatesResult(
    val Items: List<Template>,
    val Count: Int
)
