/*
 * Moshi maps the response's "Item" JSON key to the created item.
 */
package com.renralio.model

import com.squareup.moshi.Json

data class CreateOfferResult(
    @Json(name = "Item") val item: WishlistItem
)
