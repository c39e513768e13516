/*
 * Fills a ChipGroup with one inflated Chip per label, using the label's list index as the chip id
 * and checking the chips whose index appears in checkedIds.
 */
@file:JvmName("ChipGroupExtKt")

package com.renralio.extentions

import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.renralio.R

fun ChipGroup.setupWithValues(
  list: List<String>,
  checkedIds: List<Int>,
  onCheckedChange: ((checkedId: Int) -> Unit)
) {
  val chips = list.mapIndexed { index, label ->
    val view = LayoutInflater.from(context).inflate(R.layout.view_chip_multiple, this, false)
    (view as Chip).apply {
      text = label
      id = index
      isChecked = checkedIds.contains(index)
    }
  }
  // Listeners are attached after isChecked is set, so the initial checked state fires no callback;
  // the callback gets only the id, not the new checked state.
  chips.forEach { chip ->
    chip.setOnCheckedChangeListener { buttonView, isChecked ->
      onCheckedChange(buttonView.id)
    }
  }
  chips.forEach { chip ->
    addView(chip)
  }
}
