/*
 * Copies a Parcelable list into a new SingleChoiceList, keeping order and duplicates.
 */
package com.renralio.picker

import android.os.Parcelable

fun List<Parcelable>.toSingleChoiceList() =
    SingleChoiceList().apply {
        this@toSingleChoiceList.forEach {
            add(it)
        }
    }
