/*
 * Holds a type, a success flag and an identifier that is null unless given.
 */
package com.renralio

data class UserConnectionIdentifierResult(val type: String, val success: Boolean, val identifier: String? = null)
