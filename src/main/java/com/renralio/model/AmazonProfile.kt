/*
 * Pairs an AmazonUser with a success flag that defaults to true when omitted.
 */
package com.renralio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmazonProfile(
    val success: Boolean = true,
    val user: AmazonUser
)
