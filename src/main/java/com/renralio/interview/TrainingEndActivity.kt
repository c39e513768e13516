/*
 * Shows the closing screen of a training interview for one wishlist offer, taking the offer and
 * the recorded answers from intent extras. onCreate logs the finish event, makes the toolbar icon
 * a close button that returns to the candidate home screen, and fills the banner from the offer.
 * It then loads the user on a background thread to show the avatar and to make the avatar start a
 * replay of the answers. Done closes the screen, and Retry swaps it for a new recording of the
 * same offer in training mode. Both extras are lazy, so each is read only when first used.
 */
package com.renralio.interview

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.candidateHome
import com.renralio.extentions.getParcelableExtraOrCrash
import com.renralio.extentions.getParcelableListExtraOrCrash
import com.renralio.extentions.getThemeColor
import com.renralio.finishAndStart
import com.renralio.interview.databinding.ActivityTrainingEndBinding
import com.renralio.mediumImage
import com.renralio.model.InterviewQuestion
import com.renralio.model.JobCandidate
import com.renralio.model.WishlistItem
import com.renralio.model.toRecruiterOffer
import com.renralio.repository.UserRepository
import com.renralio.views.bind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingEndActivity : AppCompatActivity() {

    /**
     * The first read happens in onCreate at banner.bind, and the retry and replay handlers reuse
     * that value.
     */
    private val offer by lazy { getParcelableExtraOrCrash<WishlistItem>("offer") }

    /**
     * This is first read inside the avatar click handler, where each recording becomes one
     * question whose view and mp4 fields both hold the video URI as a string.
     */
    private val interview by lazy { getParcelableListExtraOrCrash<InterviewRecording>("interview") }

    private lateinit var binding: ActivityTrainingEndBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrainingEndBinding.inflate(layoutInflater).also { setContentView(it.root) }

        Analytics.trackCandidate(CandidateEvent.Training_Finish)

        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_close_24)
        binding.toolbar.navigationIcon?.setTint(getThemeColor(R.attr.colorControlNormal))
        // navigateUpTo goes to the candidate home screen rather than back to the previous screen.
        binding.toolbar.setNavigationOnClickListener { NavUtils.navigateUpTo(this, candidateHome()) }

        binding.banner.bind(offer)

        lifecycleScope.launch {
            // The user may be null; the avatar load then gets null, and the replay candidate gets
            // an empty name and userId.
            val user = withContext(Dispatchers.IO) { UserRepository(this@TrainingEndActivity).getUser() }

            // The click listener below is only set once the user has loaded, so a tap before that
            // does nothing. lifecycleScope cancels this coroutine if the activity is destroyed.
            binding.avatar.load(user?.picture?.mediumImage()) {
                transformations(CircleCropTransformation())
            }

            // Tapping the avatar replays the recorded training answers
            binding.avatar.setOnClickListener { view ->
                startActivity(
                    Intent(view.context, InterviewPlayerActivity::class.java)
                        .putExtra("offer", offer.toRecruiterOffer())
                        .putExtra("training", true)
                        .putExtra(
                            "candidate",
                            JobCandidate(
                                picture = user?.picture,
                                name = user?.name ?: "",
                                userId = user?.id ?: "",
                                questions = interview.map { InterviewQuestion(question = it.question, view = it.video.toString(), mp4 = it.video.toString()) }
                            )
                        )
                )
            }
        }

        // This only finishes the screen, returning to whatever screen launched it.
        binding.done.setOnClickListener {
            finish()
        }
        binding.retry.setOnClickListener {
            Analytics.trackCandidate(CandidateEvent.Training_Retry)
            // Retry starts a new recording for the same offer in training mode. It passes the
            // WishlistItem itself, while replay passes its toRecruiterOffer form.
            finishAndStart(
                Intent(this, InterviewRecordingActivity::class.java)
                    .putExtra("offer", offer)
                    .putExtra(InterviewRecordingActivity.EXTRA_MODE, InterviewRecordingActivity.MODE_TRAINING)
            )
        }
    }
}
