package com.renralio.model

/**
 * Unlike the paged classes, this is not Parcelable; the key and Limits default to null.
 */
class PagedResult<T>(
    val Count: Int,
    val Items: List<T>,
    val LastEvaluatedKey: String? = null,
    val Limits: Limits? = null
)
