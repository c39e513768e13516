/*
 * Draws two small inline label chips, each a Text with a tinted rounded background and slight
 * horizontal padding. The two differ only in their string resource and colors, and both take their
 * text style from the current Material typography.
 */
package com.renralio.recruiter.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renralio.R

@Composable
fun StudentBadge() {
    // Background is applied before padding, so the tint also covers the padded space; reversing
    // the order would leave that space uncolored.
    Text(
        text = stringResource(id = R.string.story_info_student),
        Modifier.background(
            color = Color(0xFFEBEBEB),
            shape = RoundedCornerShape(3.dp)
        ).padding(horizontal = 3.dp),
        color = Color(0xFF898A8D),
        style = MaterialTheme.typography.subtitle2
    )
}

@Composable
fun SuggestedBadge() {
    // The background uses the same purple as the text at alpha 0x26 (about 15% opacity), giving a
    // pale tint behind the label.
    Text(
        text = stringResource(id = R.string.candidate_flag_suggested),
        Modifier.background(
            color = Color(0x266800FF),
            shape = RoundedCornerShape(3.dp)
        ).padding(horizontal = 3.dp),
        color = Color(0xFF6800FF),
        style = MaterialTheme.typography.subtitle2
    )
}
