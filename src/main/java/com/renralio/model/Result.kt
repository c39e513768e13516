/*
 * Represents a load that is in progress, succeeded with data, or failed.
 */
package com.renralio.model

sealed class Result<out T> {
    object Loading : Result<Nothing>()
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val errorMessage: String = "") : Result<Nothing>()
}
