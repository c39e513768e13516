/*
 * Copies a string list into a new SelectedEntries, keeping order and duplicates.
 */
package com.renralio.picker

fun List<String>.toSelectedEntries() =
    SelectedEntries().apply {
        this@toSelectedEntries.forEach {
            add(it)
        }
    }
