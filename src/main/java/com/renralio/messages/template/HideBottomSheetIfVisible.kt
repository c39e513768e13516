/*
 * Suspends to hide the modal bottom sheet only when it is visible, and leaves a hidden sheet
 * untouched.
 */
package com.renralio.messages.template

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideBottomSheetIfVisible(bottomSheetState: ModalBottomSheetState) {
    if (bottomSheetState.isVisible) {
        bottomSheetState.hide()
    }
}
