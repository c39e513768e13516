/*
 * Plays one job candidate's recorded interview answers in a single ExoPlayer playlist and lets a
 * recruiter reject or shortlist that candidate. Every question becomes one media item tagged with
 * its index, and `interview` holds the question texts in the same order, so an index means the
 * same question in both. `currentQuestionIndex` is shared state: taps, the player listener and the
 * progress polling all read or change it. Taps or playback that go past the first or last question
 * are handed to the host through `PlayerListener`. `onViewCreated` must finish before `onResume`,
 * because the player and the binding are created there.
 */
package com.renralio.interview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.MimeTypes
import com.renralio.extentions.loadingActionButton
import com.renralio.extentions.registerChosePlanActivityResultObserver
import com.renralio.interview.databinding.FragmentPlayerBinding
import com.renralio.model.Availability
import com.renralio.model.JobCandidate
import com.renralio.model.RecruiterOffer
import com.renralio.model.RecruiterState
import com.renralio.model.SearchTime
import com.renralio.model.UserProfile
import com.renralio.model.layoutSubtitle
import com.renralio.plan.ChosePlanActivityResultObserver
import com.renralio.rejectCandidate
import com.renralio.shortlistCandidate
import com.renralio.smallImage
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lint suppression covers the touch listener on `binding.player`, which handles taps in
 * `onTouch` without calling `performClick`.
 */
@SuppressLint("ClickableViewAccessibility")
class PlayerFragment : Fragment(R.layout.fragment_player) {

    private val viewModel: PlayerViewModel by activityViewModels()

    /**
     * Set in `onAttach` by casting the host context, so the host activity must implement
     * `PlayerListener` or attaching throws a `ClassCastException`.
     */
    internal lateinit var listener: PlayerListener

    /**
     * Created in `initializePlayer` during `onViewCreated` and released in `onDestroy`.
     */
    private lateinit var player: ExoPlayer

    private lateinit var planActivityObserver: ChosePlanActivityResultObserver

    /**
     * Like the other argument-backed properties, this is read once from the bundle that
     * `newInstance` builds; a missing key falls back to false.
     */
    private val isAtLeast2xRatio: Boolean by lazy {
        arguments?.getBoolean("isAtLeast2xRatio", false) ?: false
    }

    private val isTraining: Boolean by lazy {
        arguments?.getBoolean("isTraining", false) ?: false
    }

    /**
     * May be null; `applyConstraintForRatio` then uses 1 for each missing side of the ratio.
     */
    private val screenSize: Point? by lazy {
        arguments?.getParcelable("screenSize")
    }

    internal val offer: RecruiterOffer? by lazy {
        arguments?.getParcelable("offer")
    }

    /**
     * The non-null assertion throws if the arguments lack a candidate.
     */
    internal val candidate: JobCandidate by lazy {
        arguments?.getParcelable("candidate")!!
    }

    /**
     * Built from `candidate.questions` in the same order as the media items in `initializePlayer`,
     * so media tag i maps to `interview[i]`. A null video link becomes an empty Uri.
     */
    private val interview: List<InterviewRecording> by lazy {
        candidate.questions
            .map {
                InterviewRecording(
                    it.question,
                    Uri.parse(it.view ?: "")
                )
            }
    }

    // index of the question currently shown
    private var currentQuestionIndex = 0

    // view binding
    internal lateinit var binding: FragmentPlayerBinding

    // progress bar used to track/display the progress
    private lateinit var progressBars: List<ProgressBar>

    // job used to listen in real time to the current position
    private var progressJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as PlayerListener
    }

    /**
     * The binding is assigned first because every setup step uses it, and the progress bars exist
     * before the player can start polling them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPlayerBinding.bind(view)
        planActivityObserver = registerChosePlanActivityResultObserver()
        applyConstraintForRatio()
        setupProgressBar()
        setupCandidateInfo()
        setupRejectButton()
        setupShortListButton()
        initializePlayer()

        binding.close.setOnClickListener {
            requireActivity().finish()
        }
        binding.feedbacks.setOnClickListener { showFeedback() }
        binding.share.setOnClickListener { shareStory() }
        // Requires the candidate to have at least one question; an empty list makes this index
        // lookup throw.
        binding.question.text = interview[currentQuestionIndex].question

        // enable movement between the questions
        binding.player.setOnTouchListener { v, event ->
            var used = false
            // Returning true on ACTION_DOWN keeps the gesture routed to this view, so the matching
            // ACTION_UP arrives. On release, the right half means next and the left half means
            // previous. Example: for a 1080-pixel-wide view the split is at 540, so a tap at x=600
            // calls `moveNext`.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    used = true
                }
                MotionEvent.ACTION_UP -> {
                    used = if (event.x >= (v.measuredWidth / 2)) {
                        moveNext()
                    } else {
                        movePrevious()
                    }
                }
            }
            used
        }

        // Recruiter-only controls show only when the signed-in user has the recruiter profile; a
        // null user hides them.
        viewModel.authenticatedUser.observe(viewLifecycleOwner) { user ->
            binding.recruiterViews.visibility = if (user?.profile == UserProfile.recruiter) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each resume restarts from the first question: window 0 at position 0, with the index reset
     * to match.
     */
    override fun onResume() {
        super.onResume()
        currentQuestionIndex = 0
        player.seekTo(0, 0)
        player.play()
    }

    /**
     * Stops polling before pausing, so no progress update runs while the fragment is paused.
     */
    override fun onPause() {
        stopProgressListener()
        player.pause()
        super.onPause()
    }

    override fun onDestroy() {
        stopProgressListener()
        player.release()
        super.onDestroy()
    }

    /**
     * The status-bar inset becomes a top margin on the bar container. One bar is inflated per
     * question without attaching it to the root, then added by hand. Only children that are
     * `ProgressBar`s are collected, in order, so bar i tracks question i.
     */
    private fun setupProgressBar() {
        binding.progressBars.applyInsetter {
            type(navigationBars = false, statusBars = true) {
                margin()
            }
        }
        repeat(interview.size) {
            binding.progressBars.addView(
                layoutInflater.inflate(
                    R.layout.player_progress,
                    binding.progressBars,
                    false
                )
            )
        }
        progressBars = binding.progressBars.children.filterIsInstance<ProgressBar>().toList()
    }

    private fun setupCandidateInfo() {
        // Shows total feedback as up plus down votes; for example, 3 up and 2 down shows 5, and a
        // total of 0 hides the count.
        val feedbacksCount = candidate.feedbacks.up + candidate.feedbacks.down
        // The elvis binds tighter than `||`, so this is true when either the student badge or the
        // suggestion badge below is visible.
        val hasBadges = candidate.candidate?.student ?: false || candidate.recommandation != null

        binding.student.visibility = if (candidate.candidate?.student == true) View.VISIBLE else View.GONE
        binding.suggestion.visibility = if (candidate.recommandation != null) View.VISIBLE else View.GONE

        binding.candidateSubtitle.text = candidate.layoutSubtitle(
            context = binding.candidateSubtitle.context,
            hasBadges = hasBadges
        )
        binding.candidateName.text = candidate.name
        binding.candidateAvatar.load(candidate.picture?.smallImage()) {
            transformations(CircleCropTransformation())
        }

        // update availabilities and search times
        val availabilities = candidate.candidate?.availabilities?.takeIf { it.isNotEmpty() }
        // Each availability chip stays visible; its enabled state marks whether that slot is among
        // the candidate's availabilities.
        if (availabilities != null) {
            binding.availabilityGroup.visibility = View.VISIBLE
            binding.availabilityDays.isEnabled = availabilities.contains(Availability.DAYS)
            binding.availabilityNights.isEnabled = availabilities.contains(Availability.NIGHTS)
            binding.availabilityWe.isEnabled = availabilities.contains(Availability.WEEKENDS)
        } else {
            binding.availabilityGroup.visibility = View.GONE
        }

        // The divider appears only when both the availability group and the search time are shown.
        binding.additionalInfoDivider.visibility = if (candidate.candidate?.availabilities?.isNotEmpty() == true && candidate.candidate?.searchTimes?.isNotEmpty() == true) View.VISIBLE else View.GONE

        val searchTimes = candidate.candidate?.searchTimes?.takeIf { it.isNotEmpty() }
        if (searchTimes != null) {
            binding.jobSearchTime.visibility = View.VISIBLE
            // Both full-time and part-time give the "both" text, full-time alone gives "full", and
            // any other non-empty set falls to the part-time text.
            binding.jobSearchTime.text = when {
                searchTimes.contains(SearchTime.FULLTIME) && searchTimes.contains(SearchTime.PARTTIME) -> getString(R.string.story_info_search_both)
                searchTimes.contains(SearchTime.FULLTIME) -> getString(R.string.story_info_search_full)
                else -> getString(R.string.story_info_search_half)
            }
        } else {
            binding.jobSearchTime.visibility = View.GONE
        }

        if (feedbacksCount > 0) {
            binding.feedbackCount.visibility = View.VISIBLE
            binding.feedbackCount.text = feedbacksCount.toString()
        } else {
            binding.feedbackCount.visibility = View.GONE
        }
    }

    /**
     * The button shows as already rejected while a rejection is pending or done. It is also
     * disabled for a recruited candidate.
     */
    private fun setupRejectButton() {
        val alreadyRejected = listOf(
            RecruiterState.wait_reject,
            RecruiterState.rejected
        ).contains(candidate.recruiterState)

        binding.reject.setText(
            if (alreadyRejected) R.string.player_rejected_button else R.string.player_reject_button
        )
        binding.reject.setOnClickListener {
            this@PlayerFragment.loadingActionButton(
                binding.loadingReject,
                binding.reject,
                false
            ) {
                // The `offer!!` sits inside `runCatching`, so a missing offer ends up in
                // `onFailure` like a failed request.
                runCatching {
                    rejectCandidate(offer!!.job_code, candidate.userId)
                }.onSuccess {
                    // The button updates and the move to the next candidate are switched to the
                    // main dispatcher, whatever dispatcher the block runs on.
                    withContext(Dispatchers.Main) {
                        binding.reject.setText(R.string.player_rejected_button)
                        binding.reject.isEnabled = false
                        listener.onNextCandidate()
                    }
                }.onFailure {
                    // On failure the error is only printed, and the button keeps its earlier text
                    // and state.
                    it.printStackTrace()
                }
            }
        }
        binding.reject.isEnabled = !alreadyRejected && candidate.recruiterState != RecruiterState.recruited
    }

    /**
     * Mirrors `setupRejectButton`: it counts as done only in the shortlist state, and the button
     * is disabled for a recruited candidate.
     */
    private fun setupShortListButton() {
        val alreadyShortlisted = candidate.recruiterState == RecruiterState.shortlist

        binding.positiveAction.setText(
            if (alreadyShortlisted) R.string.player_shortlisted_button else R.string.player_add_to_shortlist_button
        )
        binding.positiveAction.setOnClickListener {
            this@PlayerFragment.loadingActionButton(
                binding.loadingShortList,
                binding.positiveAction,
                false
            ) {
                runCatching {
                    shortlistCandidate(offer!!.job_code, candidate.userId)
                }.onSuccess {
                    withContext(Dispatchers.Main) {
                        binding.positiveAction.setText(R.string.player_shortlisted_button)
                        binding.positiveAction.isEnabled = false
                        listener.onNextCandidate()
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
        binding.positiveAction.isEnabled = !alreadyShortlisted && candidate.recruiterState != RecruiterState.recruited
    }

    /**
     * Lazy preparation is off, so the playlist's media sources are prepared as soon as `prepare()`
     * is called, not when first needed.
     */
    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(requireContext())
            .setUseLazyPreparation(false)
            .build()
        candidate.questions.forEachIndexed { index, questionView ->
            val mediaItemBuilder = MediaItem.Builder()
                .setUri(questionView.view ?: "")
                .setTag(index)
            // Regular interviews are forced to HLS (M3U8). Training videos leave the type for the
            // player to infer from the URI.
            if (!isTraining) mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8)
            player.addMediaItem(mediaItemBuilder.build())
        }
        player.prepare()
        player.addListener(object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Polling runs only while the player is actually playing, so buffering or pausing
                // freezes the bars.
                if (isPlaying) {
                    startProgressListener()
                } else {
                    stopProgressListener()
                }
            }

            // Keeps the question text and index in sync when the player moves on its own, such as
            // an automatic advance. Items without an Int tag are ignored.
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                (mediaItem?.playbackProperties?.tag as? Int)?.let { tag ->
                    binding.question.text = interview[tag].question
                    currentQuestionIndex = tag
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // STATE_ENDED means the whole playlist has finished. The index is then on the last
                // question, so `moveNext` moves to the next candidate.
                if (playbackState == Player.STATE_ENDED) {
                    moveNext()
                }
            }
        })
        binding.player.player = player
    }

    private fun showFeedback() {
        // Without an offer, an empty job code is passed on.
        val offerId = offer?.job_code.orEmpty()
        ListFeedback.create(offerId, candidate.userId)
            .show(parentFragmentManager, "feedbacks")
    }

    private fun shareStory() {
        val isPremiumUser = viewModel.authenticatedUser.value?.premiumUser == true

        // Pausing first keeps the video still behind whichever screen opens. Premium users get the
        // share dialog, which resumes playback when it closes; other users are sent to plan
        // selection instead.
        player.pause()
        if (isPremiumUser) {
            val offerId = offer?.job_code.orEmpty()
            ShareInterview.create(offerId, candidate)
                .apply {
                    onClose = {
                        player.play()
                    }
                }
                .show(parentFragmentManager, "share")
        } else {
            planActivityObserver.choosePlan()
        }
    }

    /**
     * Always returns true, so the touch is consumed. Example: with 3 questions at index 2, the
     * host moves to the next candidate; at index 0, the index becomes 1 and the player skips to
     * the next item.
     */
    private fun moveNext(): Boolean {
        if (currentQuestionIndex == interview.lastIndex) {
            listener.onNextCandidate()
        } else {
            binding.question.text = interview[++currentQuestionIndex].question
            player.next()
        }
        return true
    }

    /**
     * The mirror of `moveNext`: index 0 hands off to the previous candidate, and otherwise it
     * steps back one question.
     */
    private fun movePrevious(): Boolean {
        if (currentQuestionIndex == 0) {
            listener.onPreviousCandidate()
        } else {
            binding.question.text = interview[--currentQuestionIndex].question
            player.previous()
        }
        return true
    }

    /**
     * Samples the player every 100 ms on `lifecycleScope`, which runs on the main thread where the
     * player is used. The loop ends when `stopProgressListener` cancels the job or the lifecycle
     * is destroyed.
     */
    private fun startProgressListener() {
        progressJob = lifecycleScope.launch {
            while (isActive) {
                val currentPosition = player.currentPosition
                val totalDuration = player.duration
                onSeekUpdate(currentPosition, totalDuration)
                delay(100)
            }
        }
    }

    /**
     * Bars before the current question are drawn full and bars after it empty. Example: at index 1
     * of 3 with position 4000 of 10000 ms, bar 0 is 1/1, bar 1 is 4000/10000 (40%), and bar 2 is
     * 0/1.
     */
    private fun onSeekUpdate(currentPosition: Long = 0, totalDuration: Long = 1) {
        progressBars.forEachIndexed { index, progressBar ->
            if (index == currentQuestionIndex) {
                progressBar.max = totalDuration.toInt()
                progressBar.progress = currentPosition.toInt()
            } else {
                val filledProgress = if (index < currentQuestionIndex) 1 else 0
                progressBar.max = 1
                progressBar.progress = filledProgress
            }
        }
    }

    private fun stopProgressListener() {
        progressJob?.cancel()
    }

    /**
     * Used only on screens narrower than a 2:1 ratio. The system bars become transparent, the
     * pager is locked to the screen's aspect ratio (a 1080×1920 screen gives "1080:1920"; a
     * missing size gives "1:1"), and the action buttons are pinned to the bottom with a
     * navigation-bar inset margin.
     */
    private fun applyConstraintForRatio() {
        if (isAtLeast2xRatio) return

        requireActivity().window.statusBarColor = Color.TRANSPARENT
        requireActivity().window.navigationBarColor = android.graphics.Color.TRANSPARENT

        binding.bottomDivider.visibility = View.VISIBLE

        val current = ConstraintSet()
        current.clone(binding.root)

        current.setDimensionRatio(R.id.pager, "${screenSize?.x ?: 1}:${screenSize?.y ?: 1}")

        current.setVerticalBias(R.id.positiveAction, 1f)
        current.setMargin(
            R.id.positiveAction,
            ConstraintSet.BOTTOM,
            resources.getDimensionPixelSize(R.dimen.vertical_margin_medium)
        )
        current.setMargin(
            R.id.progressBars,
            ConstraintSet.TOP,
            resources.getDimensionPixelSize(R.dimen.vertical_margin_normal)
        )

        // All constraint edits are made on a cloned set and take effect together only here.
        current.applyTo(binding.root)

        binding.reject.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.textColorPrimary
            )
        )
        binding.reject.background.setTint(Color.WHITE)

        binding.positiveAction.applyInsetter {
            type(
                statusBars = false,
                navigationBars = true
            ) {
                margin()
            }
        }
    }

    /**
     * Implemented by the host activity, which decides what happens when playback or taps move past
     * the first or last question.
     */
    interface PlayerListener {
        fun onNextCandidate()

        fun onPreviousCandidate()
    }

    companion object {
        /**
         * The bundle keys must match the ones read by the lazy properties above; `screenSize`,
         * `offer` and `candidate` are stored as Parcelables.
         */
        fun newInstance(
            isAtLeast2xRatio: Boolean,
            screenSize: Point,
            offer: RecruiterOffer,
            candidate: JobCandidate,
            isTraining: Boolean
        ): PlayerFragment {
            return PlayerFragment().apply {
                arguments = bundleOf(
                    "isAtLeast2xRatio" to isAtLeast2xRatio,
                    "screenSize" to screenSize,
                    "offer" to offer,
                    "candidate" to candidate,
                    "isTraining" to isTraining
                )
            }
        }
    }
}
