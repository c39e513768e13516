/*
 * Binds one ListEntry into a RecyclerView row: a checkbox labelled with city, zip code and a grey
 * count, and checked from the entry's selected flag.
 */
package com.renralio.picker

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.recyclerview.widget.RecyclerView
import com.renralio.R
import com.renralio.databinding.ZipCodeCityItemBinding

class ZipCodeCityHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val binding = ZipCodeCityItemBinding.bind(view)

    fun bind(item: ListEntry) = with(binding) {
        checkbox.text = buildSpannedString {
            append(item.city)
            append(", ")
            append(item.zipCode)

            // Only the count suffix is grey; city Lyon, zip 69001 and count 3 give "Lyon, 69001
            // (3)" with " (3)" coloured.
            color(ContextCompat.getColor(view.context, R.color.grey)) {
                val count = " (${item.count})"
                append(count)
            }
        }
        checkbox.isChecked = item.selected
    }
}
