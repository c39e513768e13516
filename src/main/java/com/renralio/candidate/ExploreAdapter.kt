/*
 * Shows exactly one explore-offers row inflated from item_explore_offers, with no data bound to
 * it. Tapping the row calls the onClick callback passed to the constructor.
 */
package com.renralio.candidate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renralio.signin.R

class ExploreAdapter(private val onClick: () -> Unit) : RecyclerView.Adapter<ExploreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_offers, parent, false)
        return ExploreViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExploreViewHolder, position: Int) {
        holder.itemView.setOnClickListener { onClick() }
    }

    /**
     * The count is fixed, so the list always holds a single row.
     */
    override fun getItemCount(): Int = 1
}
