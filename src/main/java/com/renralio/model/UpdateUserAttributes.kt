/*
 * Wraps a list of AmazonAttribute values in one attributes field.
 */
package com.renralio.model

data class UpdateUserAttributes(
    val attributes: List<AmazonAttribute>
)
