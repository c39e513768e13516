/*
 * Feeds a ViewPager2 with a fixed three-page tutorial, chosen from one of two lists by isTuto.
 * Each position becomes a PageFragment built from an icon, title and subtitle string resource.
 */
package com.renralio.interview

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TutorialAdapter(activity: AppCompatActivity, val isTuto: Boolean) : FragmentStateAdapter(activity) {

    /**
     * The list order is the display order, so position 0 shows the page whose resources end in _2.
     */
    private val tuto = listOf(
        Page(R.string.apply_tutorial_2_icon, R.string.apply_tutorial_2_title, R.string.apply_tutorial_2_subtitle),
        Page(R.string.apply_tutorial_1_icon, R.string.apply_tutorial_1_title, R.string.apply_tutorial_1_subtitle),
        Page(R.string.apply_tutorial_3_icon, R.string.apply_tutorial_3_title, R.string.apply_tutorial_3_subtitle)
    )

    private val interview = listOf(
        Page(R.string.apply_interview_tutorial_2_icon, R.string.apply_interview_tutorial_2_title, R.string.apply_interview_tutorial_2_subtitle),
        Page(R.string.apply_interview_tutorial_1_icon, R.string.apply_interview_tutorial_1_title, R.string.apply_interview_tutorial_1_subtitle),
        Page(R.string.apply_interview_tutorial_3_icon, R.string.apply_interview_tutorial_3_title, R.string.apply_interview_tutorial_3_subtitle)
    )

    /**
     * This is chosen once when the adapter is built. Both lists hold three pages, so the item
     * count is 3 either way.
     */
    val pages = if (isTuto) tuto else interview

    override fun getItemCount() = pages.size
    /**
     * FragmentStateAdapter asks for a fragment for each position in 0 until getItemCount().
     */
    override fun createFragment(position: Int): PageFragment = PageFragment.newInstance(pages[position])
}
