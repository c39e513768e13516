/*
 * Pairs a wishlist item with an accompanying state string.
 */
package com.renralio.model

data class WishlistParent(val offer: WishlistItem, val state: String)
