/*
 * Immutable holder for a single job_code string, with data-class equality and copy.
 */
package com.renralio.model

data class AddToWishlist(
    val job_code: String,
)
