package com.renralio.model

/**
 * Null or blank parts are dropped, e.g. zip "75001", city null gives "75001".
 */
fun RecruiterOffer.cityZipCode(): String {
    return listOfNotNull(zip_code, city).filter { it.isNotBlank() }.joinToString(" ")
}

/**
 * A non-null but blank shopname still hides city, leaving only the zip.
 */
fun RecruiterOffer.cityZipCodeOrShopname(): String {
    return listOfNotNull(zip_code, shopname ?: city).filter { it.isNotBlank() }.joinToString(" ")
}
