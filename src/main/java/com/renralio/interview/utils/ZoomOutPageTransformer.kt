package com.renralio.interview.utils

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * At 0.9 a page is never drawn smaller than 90% of its size.
 */
private const val MIN_SCALE = 0.9f
/**
 * With 1, the fade formula below always gives alpha 1, so in-range pages never fade.
 */
private const val MIN_ALPHA = 1f
class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        when {
            position < -1 -> { // [-Infinity, -1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            position <= 1 -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = Math.max(MIN_SCALE, 1 - kotlin.math.abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 20
                val horzMargin = pageWidth * (1 - scaleFactor) / 20
                view.translationX = if (position < 0) {
                    // For a 1000x2000 page at scale 0.9, horzMargin is 5 and vertMargin 10, giving
                    // 0 here and 10 on the right.
                    horzMargin - vertMargin / 2
                } else {
                    horzMargin + vertMargin / 2
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

                // Fade the page relative to its size.
                view.alpha = (MIN_ALPHA +
                        (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
