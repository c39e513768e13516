/*
 * Adds a divider drawn with the given drawable, oriented to match the RecyclerView's linear layout
 * manager.
 */
package com.renralio.extentions

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Add Divider to RecyclerView
 * @param drawableRes The drawable resource for divider.
 */
fun RecyclerView.addDivider(@DrawableRes drawableRes: Int) {
    val dividerItemDecoration = ContextCompat.getDrawable(context, drawableRes)?.let {
        // A layout manager must already be set, and it must be a LinearLayoutManager; a null or
        // other manager throws here.
        val manager = layoutManager!!
        val orientation = (manager as LinearLayoutManager).orientation
        DividerItemDecoration(context, orientation).apply {
            setDrawable(it)
        }
    }
    // If the drawable can't be loaded, no divider is added.
    if (dividerItemDecoration != null) {
        addItemDecoration(dividerItemDecoration)
    }
}
