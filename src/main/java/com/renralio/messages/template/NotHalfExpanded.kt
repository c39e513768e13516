/*
 * A predicate that accepts every modal bottom sheet value except HalfExpanded.
 */
package com.renralio.messages.template

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
private val NotHalfExpanded: (ModalBottomSheetValue) -> Boolean = { it != ModalBottomSheetValue.HalfExpanded }
