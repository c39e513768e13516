/*
 * Shows a pager of candidate recordings with one page per candidate, built from intent extras that
 * hold either a single candidate or a list of ids resolved through the view model. onCreate must
 * assign the view model before anything reads candidates, because that lazy list calls it. It then
 * builds the adapter, jumps to the selected candidate and may show an information sheet. The
 * player pages call back for the next or previous candidate, and the pager moves there with a
 * timed fake drag rather than a plain page change.
 */
package com.renralio.interview

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.renralio.interview.databinding.ActivityInterviewPlayerBinding
import com.renralio.interview.utils.ZoomOutPageTransformer
import com.renralio.model.JobCandidate
import com.renralio.model.JobCandidateId
import com.renralio.model.RecruiterOffer
import com.renralio.repository.JobRepository
import com.renralio.repository.UserRepository

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject

@AndroidEntryPoint
class InterviewPlayerActivity : Hilt_InterviewPlayerActivity(), PlayerFragment.PlayerListener {
    private lateinit var binding: ActivityInterviewPlayerBinding

    @Inject
    lateinit var jobRepository: JobRepository

    private lateinit var viewModel: PlayerViewModel

    private val offer: RecruiterOffer? by lazy {
        intent.getParcelableExtra("offer")
    }
    private val candidateExtra: JobCandidate? by lazy {
        intent.getParcelableExtra("candidate")
    }
    private val candidateIds: ArrayList<JobCandidateId>? by lazy {
        intent.getParcelableArrayListExtra("candidate_ids")
    }
    private val selectedCandidateId: String? by lazy {
        intent.getStringExtra("candidate_id")
    }
    private val training: Boolean by lazy {
        intent.getBooleanExtra("training", false)
    }

    private val suggestionPrefs: SuggestionPrefs by lazy {
        SuggestionPrefs(this)
    }

    /**
     * A single candidate extra takes precedence. Otherwise the id list is resolved through the
     * view model, and with neither extra the pager is empty. Reading this before viewModel is
     * assigned would throw, because viewModel is lateinit.
     */
    private val candidates: List<JobCandidate> by lazy {
        var data = candidateExtra?.let {
            listOf(it)
        }
        if (data == null) {
            data = candidateIds?.let {
                viewModel.getCandidates(it)
            }
        }
        data ?: emptyList()
    }
    /**
     * Position of the selected id in the id list. It is -1 when the id is not found, and 0 when
     * only a single candidate extra was passed.
     */
    private val candidateIndex: Int by lazy {
        if (candidateIds != null) {
            candidateIds!!.indexOfFirst { it.id == selectedCandidateId }
        } else 0
    }
    /**
     * Window size in pixels, taken from the current window bounds on R and later and from the
     * default display metrics before that. It is null only on the newer path, when the window
     * manager or its metrics are unavailable.
     */
    private val screenSize: Point? by lazy {
        if (BuildCompat.isAtLeastR()) {
            val wm = ContextCompat.getSystemService(this, WindowManager::class.java)
            wm?.currentWindowMetrics?.bounds?.let {
                Point(it.width(), it.height())
            }
        } else {
            val display = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(display)
            Point(display.widthPixels, display.heightPixels)
        }
    }
    private val isAtLeast2xRatio: Boolean by lazy {
        val size = screenSize
        // Integer division truncates, so 1080x2160 gives 2 and counts, 1080x2159 gives 1 and does
        // not, and landscape sizes give 0.
        size != null && size.y / size.x >= 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built by hand from the injected repository, which Hilt has set by the
        // time super.onCreate returns.
        val factory = object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U =
                PlayerViewModel(jobRepository, UserRepository(this@InterviewPlayerActivity)) as U
        }
        viewModel = ViewModelProvider(this, factory)[PlayerViewModel::class.java]
        binding = ActivityInterviewPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pager.isUserInputEnabled = true
        // Only screens with at least a 2:1 ratio keep fitting system windows. Shorter screens lay
        // content out edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, isAtLeast2xRatio)

        // screenSize and offer are asserted non-null here, so a missing offer extra or unavailable
        // window metrics throws during onCreate.
        binding.pager.adapter = RecordingAdapter(
            activity = this,
            isAtLeast2xRatio = isAtLeast2xRatio,
            screenSize = screenSize!!,
            offer = offer!!,
            candidates = candidates,
            isTraining = training
        )
        binding.pager.setPageTransformer(ZoomOutPageTransformer())
        // Passing false jumps without animation, so the pager opens directly on the selected
        // candidate.
        binding.pager.setCurrentItem(candidateIndex, false)

        val shouldShowInformationDialog = suggestionPrefs.getShouldShowInformationDialog()
        val candidate = candidates.getOrNull(candidateIndex)

        // The sheet appears only if the selected candidate has a recommendation and the preference
        // still allows it. An index of -1 gives no candidate, so no sheet is shown.
        if (candidate?.recommandation != null && shouldShowInformationDialog) {
            SuggestedCandidateBottomSheet.create().also {
                it.show(supportFragmentManager, "info-suggested-candidate")
            }
        }
    }

    override fun onNextCandidate() {
        val index = binding.pager.currentItem
        // At the last page the call does nothing, so the drag never runs past the end.
        if (index < candidates.lastIndex) {
            binding.pager.setCurrentItemWithTempo(index + 1)
        }
    }

    override fun onPreviousCandidate() {
        val index = binding.pager.currentItem
        // At the first page the call does nothing.
        if (index > 0) {
            binding.pager.setCurrentItemWithTempo(index - 1)
        }
    }

    // Moves to the given page through an animated fake drag, so the duration can be controlled
    private fun ViewPager2.setCurrentItemWithTempo(
        item: Int,
        duration: Long = 500,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width
    ) {
        // The distance is one page width per page moved. For a 1080-pixel page, one step forward
        // gives 1080 and one step back gives -1080.
        val pxToDrag: Int = pagePxWidth * (item - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0

        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // Each frame drags only the change since the previous frame, so the drags add up to
            // pxToDrag over the animation.
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            // The offset is negated because dragging the content left, a negative offset, moves
            // toward the next page.
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }

        // The fake drag begins before the first update calls fakeDragBy, and it ends afterward so
        // the pager settles on a page.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animator: Animator) {
                endFakeDrag()
            }

            override fun onAnimationCancel(animator: Animator) { /* Ignored */
            }

            override fun onAnimationRepeat(animator: Animator) { /* Ignored */
            }
        })

        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }
}
