/*
 * Names the states a Question can hold; Question parcels these names.
 */
package com.renralio.model

enum class QuestionState {
    undefined,
    sent,
    done,
    error,
    shown,
    uploading,
    complete
}
