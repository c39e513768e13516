/*
 * Pairs a company name with its user identity id.
 */
package com.renralio.model

data class LinkToCompanyInformations(
    val name: String,
    val userIdentityId: String
)
