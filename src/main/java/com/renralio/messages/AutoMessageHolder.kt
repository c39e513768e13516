/*
 * Holds one RecyclerView row whose root view must itself be a MaterialTextView, cast once into
 * text.
 */
package com.renralio.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

class AutoMessageHolder(view: View) : RecyclerView.ViewHolder(view) {
	val text = view as MaterialTextView
}
