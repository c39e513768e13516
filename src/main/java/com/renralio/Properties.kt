/*
 * Fixed set of seven property names, each used exactly as written.
 */
package com.renralio

enum class Properties {
    withCode, from, withPhoto, withLocation, withCategory, withContract, error
}
