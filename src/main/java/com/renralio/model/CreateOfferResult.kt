package com.renralio.model

/**
 * Holds exactly one non-null WishlistItem; a result cannot be built without it.
 */
data class CreateOfferResult(
    val Item: WishlistItem
)
