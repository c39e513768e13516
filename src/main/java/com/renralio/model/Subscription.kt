/*
 * Plain data pairing a period string with a redirect_url string, neither having a default.
 */
package com.renralio.model

data class Subscription(
    val period: String,
    val redirect_url: String
)
