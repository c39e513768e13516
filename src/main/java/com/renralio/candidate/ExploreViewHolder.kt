/*
 * Plain holder for an inflated row view that adds no fields.
 */
package com.renralio.candidate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExploreViewHolder(view: View) : RecyclerView.ViewHolder(view)
