/*
 * Holds one country's ISO code, display name and dialing prefix.
 */
package com.renralio.signin.candidate

data class PhoneCountry(
    val countryISO: String,
    val countryName: String,
    val prefix: String
)
