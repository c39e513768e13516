/*
 * Shows a waiting screen for the offer passed in the navigation arguments, with four strips of
 * faces sliding across it. Two strips move right and two move left. When the first strip's
 * animation ends, the screen hides all four strips, shows the success group and fills in the
 * recommendation text. Tapping the view-candidates button hands the offer to the host through
 * JobCreationFlow.
 */
package com.renralio.createjob

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnRepeat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.load
import com.renralio.createjob.databinding.FragmentSearchJobCandidatesBinding
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.mediumImage

class SearchJobCandidates : Fragment(R.layout.fragment_search_job_candidates) {

    private var flow: JobCreationFlow? = null
    private val args: SearchJobCandidatesArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast leaves flow null when the host does not implement JobCreationFlow. In that
        // case the button click does nothing.
        flow = context as? JobCreationFlow
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSearchJobCandidatesBinding.bind(view)
        view.applyInsetToBottomPadding()

        binding.companyLogo.let { target ->
            target.load(args.offer.companyPicture.mediumImage())
        }
        // Posting the work delays it until after layout, so measuredWidth is non-zero. If it ran
        // during onViewCreated, the target translation would be 0 and the strip would not move.
        binding.faces.post {
            loopHorizontallyToRight(binding.faces) {
                // The animation can end after the fragment is detached, and getString needs an
                // attached context, so the callback stops early in that case.
                if (!isAdded) return@loopHorizontallyToRight
                binding.faces.visibility = View.GONE
                binding.faces2.visibility = View.GONE
                binding.facesInverted.visibility = View.GONE
                binding.facesInverted2.visibility = View.GONE
                binding.successGroup.visibility = View.VISIBLE
                binding.loadingText.text = getString(
                    R.string.recruiter_job_publish_success_text,
                    args.offer.details?.recommendationCount ?: 2
                )
            }
        }
        binding.faces2.post {
            loopHorizontallyToRight(binding.faces2)
        }
        binding.facesInverted.post {
            loopHorizontallyToLeft(binding.facesInverted)
        }
        binding.facesInverted2.post {
            loopHorizontallyToLeft(binding.facesInverted2)
        }

        binding.viewCandidates.setOnClickListener {
            flow?.onViewCandidates(args.offer)
        }
    }

    private fun loopHorizontallyToRight(view: View, animationDuration: Long = 5000, onEnd: () -> Unit = {}): ObjectAnimator {
        // The animation runs translationX from its current value to the view's width. For example,
        // a 300 px wide strip moves from 0 to 300 over 5000 ms, which slides it fully off to the
        // right.
        val animator = ObjectAnimator.ofFloat(view, "translationX", view.measuredWidth.toFloat())
        animator.duration = animationDuration
        animator.start()

        animator.interpolator = LinearInterpolator()

        animator.doOnRepeat {
            view.translationX = view.measuredWidth * -1f
        }
        // doOnEnd also fires when the animator is cancelled, so onEnd can run before the slide has
        // visibly finished.
        animator.doOnEnd {
            onEnd()
        }

        return animator
    }

    private fun loopHorizontallyToLeft(view: View, animationDuration: Long = 5000): ObjectAnimator {
        // This mirrors the right-moving loop: a 300 px wide strip moves from 0 to -300, off the
        // left edge.
        val animator = ObjectAnimator.ofFloat(view, "translationX", view.measuredWidth * -1f)
        animator.duration = animationDuration
        animator.start()

        animator.interpolator = LinearInterpolator()

        animator.doOnRepeat {
            view.translationX = view.measuredWidth.toFloat()
        }

        return animator
    }
}
