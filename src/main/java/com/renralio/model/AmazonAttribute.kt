/*
 * Name and Value pair with a generated Moshi adapter; Value may hold any non-null type.
 */
package com.renralio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmazonAttribute(
    val Name: String,
    val Value: Any
)
