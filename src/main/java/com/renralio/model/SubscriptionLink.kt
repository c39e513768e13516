/*
 * Wraps a single Portal value, with no default and no parcel support.
 */
package com.renralio.model

data class SubscriptionLink(
    val portal: Portal
)
