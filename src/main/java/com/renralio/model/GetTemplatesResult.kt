/*
 * Holds the Templates under "Items" and a number under "Count", mapped by Moshi.
 */
package com.renralio.model

import com.squareup.moshi.Json

data class GetTemplatesResult(
    @Json(name = "Items") val items: List<Template>,
    @Json(name = "Count") val count: Int
)
