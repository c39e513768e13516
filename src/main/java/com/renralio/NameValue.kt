package com.renralio

/**
 * One entry of the config lists; value is shown, name is the key sent back to the API.
 */
data class NameValue(val name: String, val value: String)
