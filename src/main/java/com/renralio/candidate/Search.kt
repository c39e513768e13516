/*
 * Immutable set of candidate search criteria, each of which may be null.
 */
package com.renralio.candidate

import android.location.Address

data class Search(
    val searchQuery: String?,
    val tags: List<String>?,
    val address: Address?,
    val contracts: List<String>?,
    val lang: String?,
)
