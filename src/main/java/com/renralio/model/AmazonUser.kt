/*
 * Username with its list of AmazonAttribute entries, serialized by a generated Moshi adapter.
 */
package com.renralio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmazonUser(
    val Username: String,
    val UserAttributes: List<AmazonAttribute>
)
