/*
 * Draws a back icon button that calls finish on the template chat activity. That closes the screen
 * and returns the user to the previous entry in the back stack.
 */
package com.renralio.messages.template

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.renralio.R

@Composable
private fun TemplateChatNavigationIcon(activity: TemplateChatActivity) {
    IconButton(
        onClick = {
            activity.finish()
        }
    ) {
        // The back string is the arrow's content description for screen readers.
        Icon(
            rememberVectorPainter(
                image = ImageVector.vectorResource(
                    id = R.drawable.baseline_arrow_back_ios_new_24
                )
            ),
            stringResource(id = R.string.back)
        )
    }
}
