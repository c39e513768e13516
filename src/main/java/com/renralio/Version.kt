package com.renralio

/**
 * The lowest app versionCode that the API still accepts.
 */
data class Version(val version: Int)
