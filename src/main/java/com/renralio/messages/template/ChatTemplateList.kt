/*
 * Renders the templates as a full-width lazy column with grey dividers between rows, and ties each
 * row's option click to a shared modal bottom sheet. A click first stores the chosen template in
 * the caller's selectedTemplate state. It then launches a coroutine in the given scope that
 * toggles the sheet, so the state is set before the sheet changes.
 */
package com.renralio.messages.template

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.renralio.model.ChatTemplate
import com.renralio.signin.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ChatTemplateList(
    data: List<ChatTemplate>,
    activity: TemplateChatActivity,
    selectedTemplate: MutableState<ChatTemplate>,
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        itemsIndexed(
            items = data,
        ) { index, item ->
            activity.ChatTemplateItem(
                template = item,
                onOptionClick = { template ->

                    selectedTemplate.value = template
                    coroutineScope.launch {
                        // isVisible is read when the coroutine runs, so clicking any row while the
                        // sheet is shown hides it, even though the selection still changes.
                        if (bottomSheetState.isVisible) {
                            bottomSheetState.hide()
                        } else {
                            bottomSheetState.show()
                        }
                    }
                }
            )
            // lastIndex is size minus one, so three templates get dividers after indices 0 and 1
            // only, and a single template gets none.
            if (index < data.lastIndex) {
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    color = colorResource(id = R.color.grey),
                    thickness = 1.dp
                )
            }
        }
    }
}
