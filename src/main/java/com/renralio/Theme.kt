/*
 * Wraps composable content in a light Material theme with overridden primary and secondary colors;
 * every other color keeps the lightColors defaults.
 */
package com.renralio

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RenralioTheme(content: @Composable () -> Unit) {

    MaterialTheme(
        colors = lightColors(
            primary = Color(0xFF6701FF),
            secondary = Color(0xFF48C7DD)
        ),
        content = content
    )
}
