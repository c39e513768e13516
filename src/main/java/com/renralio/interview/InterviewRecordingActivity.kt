package com.renralio.interview

import android.view.View

/**
 * Alpha drops to 0 before the view turns visible, so it never flashes at full opacity.
 */
fun View.fadeIn(finalValue: Float = 1f) {
    animate()
        .withStartAction {
            alpha = 0f
            visibility = View.VISIBLE
        }
        .alpha(finalValue)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}

fun View.fadeOut() {
    animate()
        .withEndAction { visibility = View.GONE }
        .alpha(0f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}
