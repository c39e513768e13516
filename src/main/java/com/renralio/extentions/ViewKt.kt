package com.renralio.extentions

import android.view.View
import dev.chrisbanes.insetter.applyInsetter

/**
 * Pads the bottom of the view by the navigation bar, or by the keyboard while it is open, so the
 * bottom button stays visible.
 */
fun View.applyInsetToBottomPadding() {
    applyInsetter {
        type(navigationBars = true, ime = true) {
            padding(bottom = true)
        }
    }
}
