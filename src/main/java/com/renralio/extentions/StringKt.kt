/*
 * Title-cases a lowercase first character in the default locale; the rest and empty strings stay
 * unchanged.
 */
package com.renralio.extentions

import java.util.Locale

fun String.capitalize(): String {
    return if (this.isNotEmpty()) {
        buildString {
            append(this@capitalize[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            append(this@capitalize.substring(1))
        }
    } else this
}
