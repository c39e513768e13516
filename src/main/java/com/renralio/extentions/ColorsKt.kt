/*
 * Resolves a theme color attribute through this context's theme and returns defaultColor, magenta
 * unless one is given, when the attribute is not set.
 */
@file:JvmName("ColorsKt")

package com.renralio.extentions

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
@JvmOverloads
fun Context.getThemeColor(@AttrRes attrResId: Int, @ColorInt defaultColor: Int = Color.MAGENTA): Int {
  val styledAttributes = obtainStyledAttributes(null, intArrayOf(attrResId))
  try {
    return styledAttributes.getColor(0, defaultColor)
  } finally {
    // Recycling in finally releases the TypedArray even when getColor throws.
    styledAttributes.recycle()
  }
}
