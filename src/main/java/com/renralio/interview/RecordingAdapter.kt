/*
 * Feeds a ViewPager2 one PlayerFragment page per candidate, with every page sharing the same
 * offer, screen data and training flag.
 */
package com.renralio.interview

import android.graphics.Point
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renralio.model.JobCandidate
import com.renralio.model.RecruiterOffer

class RecordingAdapter(activity: AppCompatActivity, private val isAtLeast2xRatio: Boolean, private val screenSize: Point, val offer: RecruiterOffer, val candidates: List<JobCandidate>, val isTraining: Boolean = false) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = candidates.size

    override fun createFragment(position: Int): PlayerFragment {
        // Position indexes candidates directly, bounded by getItemCount; an empty list gives no
        // pages.
        return PlayerFragment.newInstance(isAtLeast2xRatio, screenSize, offer, candidates[position], isTraining)
    }
}
