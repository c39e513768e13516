/*
 * Wraps hiding the modal bottom sheet as a plain no-argument callback.
 */
package com.renralio.messages.template

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class HideBottomSheetAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override operator fun invoke() {
        // hide suspends, so it is launched in the given scope instead of being called directly.
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
}
