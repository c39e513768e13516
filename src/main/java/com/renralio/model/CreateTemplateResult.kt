/*
 * Wraps one Template that Moshi reads from the "Item" key.
 */
package com.renralio.model

import com.squareup.moshi.Json

data class CreateTemplateResult(
    @Json(name = "Item") val item: Template
)
