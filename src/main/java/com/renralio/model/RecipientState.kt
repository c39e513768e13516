package com.renralio.model

/**
 * Whether the recipient has seen a message yet.
 */
enum class RecipientState { new, view }
