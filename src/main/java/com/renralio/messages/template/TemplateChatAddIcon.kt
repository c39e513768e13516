/*
 * Draws an add icon button in a row. Tapping it starts the template edit activity through a
 * launcher the caller supplies, so the caller's result callback handles whatever the edit screen
 * returns. This function only starts the activity and never reads the result itself.
 */
package com.renralio.messages.template

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.renralio.R
import com.renralio.messages.template.edit.TemplateChatEditActivity

@Composable
private fun RowScope.TemplateChatAddIcon(
    createChatTemplateContact: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: TemplateChatActivity
) {
    IconButton(
        onClick = {
            createChatTemplateContact.launch(
                Intent(
                    activity.baseContext,
                    TemplateChatEditActivity::class.java
                )
            )
        }
    ) {
        // The localized add-template string is the icon's content description for accessibility
        // services.
        Icon(
            rememberVectorPainter(
                image = ImageVector.vectorResource(
                    id = R.drawable.baseline_add_24
                )
            ),
            stringResource(id = R.string.add_template)
        )
    }
}
