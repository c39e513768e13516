/*
 * Shows the end-of-interview screen for an offer taken from the launching intent. A seven-second
 * animation fills the progress bar, and only when it ends does the screen switch to its finished
 * state, gain a close button and request an in-app review. Each time the activity stops, the
 * sharing checkbox's state is sent off in the background.
 */
package com.renralio.interview

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.candidateHome
import com.renralio.finishAndStart
import com.renralio.extentions.getParcelableExtraOrCrash
import com.renralio.extentions.getThemeColor
import com.renralio.interview.databinding.ActivityRecordingEndBinding
import com.renralio.model.Apply
import com.renralio.model.WishlistItem
import com.renralio.shareInterviewAsSuggestion
import com.renralio.views.bind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordingEndActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRecordingEndBinding
    /**
     * Read from the intent on first access, so it is first touched in onCreate when the banner is
     * bound.
     */
    private val offer: WishlistItem by lazy { getParcelableExtraOrCrash("offer") }
    private val apply: Apply by lazy { getParcelableExtraOrCrash("apply") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordingEndBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Analytics.trackCandidate(CandidateEvent.Interview_Finish)

        binding.banner.bind(offer)
        binding.explore.root.setOnClickListener {
            Analytics.trackCandidate(CandidateEvent.Explore_Offer, mapOf("from" to "end_interview"))
            finishAndStart(candidateHome())
        }
        binding.uploadProgress.max = 100
        binding.uploading.visibility = View.VISIBLE
        // The animator's value runs from 0 to 1 over 7000 ms; scaling by 100 maps it onto the
        // bar's 0–100 range, so 0.42 becomes 42.
        binding.uploadProgress.animate().setDuration(7000).setUpdateListener {
            binding.uploadProgress.progress = ((it.animatedValue as Float) * 100).toInt()
        }.withEndAction {
            binding.allDone.visibility = View.VISIBLE
            binding.uploading.visibility = View.GONE
            showCloseButton()
            showReviewDialog()
        }.start()
    }

    override fun onStop() {
        // Launched in GlobalScope, so the call is not tied to this activity's lifecycle; it runs
        // on every stop, not only when the screen finishes.
        GlobalScope.launch(Dispatchers.IO) {
            shareInterviewAsSuggestion(offer.jobCode, binding.allowSharing.isChecked)
        }
        super.onStop()
    }

    private fun showCloseButton() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_close_24)
        binding.toolbar.navigationIcon?.setTint(this.getThemeColor(R.attr.colorControlNormal))
        binding.toolbar.setNavigationOnClickListener {
            // Navigates up to the candidate home instead of simply finishing this screen.
            NavUtils.navigateUpTo(this, candidateHome())
        }
    }

    private fun showReviewDialog() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager.launchReviewFlow(this, reviewInfo)
            }
        }
    }
}
