/*
 * Shows a job offer's candidate applications in two layers that read the same activity-scoped view
 * model. A Compose list built from `viewModel.filteredCandidates` is split into candidate,
 * suggestion and recruited sections, and each row's actions are routed back to the fragment's
 * private handlers. View-based code observes `isRefreshing` and `candidateApplications` to filter
 * by the radio selector, toggle the empty view, update the rejected count and set up the group
 * rejection banner. `displayAccordingToFilter` stores its result in `filteredList`, which
 * `onCandidateClicked` later reads, so a filter pass must run before a row click.
 */
package com.renralio.recruiter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import coil.load
import coil.transform.CircleCropTransformation
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.renralio.RenralioTheme
import com.renralio.R
import com.renralio.databinding.FragmentCandidateListBinding
import com.renralio.extentions.registerChosePlanActivityResultObserver
import com.renralio.interview.InterviewPlayerActivity
import com.renralio.interview.SuggestedCandidateBottomSheet
import com.renralio.model.JobCandidate
import com.renralio.model.JobCandidateId
import com.renralio.model.JobCandidates
import com.renralio.model.RecruiterState
import com.renralio.plan.ChosePlanActivityResultObserver
import com.renralio.recruiter.component.CandidateCell
import com.renralio.smallImage

class CandidatesListFragment : Fragment(R.layout.fragment_candidate_list) {

    /**
     * Set in `onViewCreated`, so the listeners and `onResume` that use it run only after the view
     * exists.
     */
    private lateinit var binding: FragmentCandidateListBinding
    private val viewModel: RecruiterOfferModel by activityViewModels()
    /**
     * Registered in `onViewCreated` and used by `onNeedPlan` whenever a row reports that a plan is
     * needed.
     */
    private lateinit var planActivityObserver: ChosePlanActivityResultObserver
    /**
     * Holds the last result of `displayAccordingToFilter` and is read when a row is clicked.
     */
    private lateinit var filteredList: List<JobCandidate>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCandidateListBinding.bind(view)
        planActivityObserver = registerChosePlanActivityResultObserver()

        binding.composeView.setContent {
            RenralioTheme {
                ProvideWindowInsets {
                    val isRefreshing by viewModel.isRefreshing.observeAsState(false)
                    val applications by viewModel.candidateApplications.observeAsState()
                    val currentStateFilter = viewModel.currentStateFilter
                    // `remember` is keyed on `currentStateFilter`, so a new filter value builds a
                    // new derived state. `derivedStateOf` also recomputes when the `applications`
                    // state it reads changes. A null applications value yields an empty list.
                    val list by remember(currentStateFilter) {
                        derivedStateOf {
                            viewModel.filteredCandidates(applications?.list ?: listOf())
                        }
                    }
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(isRefreshing),
                        onRefresh = {
                            viewModel.refreshCandidateList()
                        },
                    ) {

                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White),
                            contentPadding = rememberInsetsPaddingValues(
                                insets = LocalWindowInsets.current.systemBars,
                                applyTop = false,
                                applyBottom = true,
                                additionalTop = 8.dp
                            )
                        ) {

                            // The checks run in order, so a `to_recruit` candidate that also has a
                            // `recommandation` goes to Recruited, not Suggestion. Any candidate
                            // with no recommendation and a state other than `to_recruit` or
                            // `recruited` falls into Candidate.
                            val sections = list.groupBy {
                                when {
                                    it.recruiterState in listOf(
                                        RecruiterState.to_recruit,
                                        RecruiterState.recruited
                                    ) -> Section.Recruited
                                    it.recommandation != null -> Section.Suggestion
                                    else -> Section.Candidate
                                }
                            }
                            // `groupBy` omits keys that have no members, so each missing section
                            // becomes an empty list. Each section composable therefore always gets
                            // a list.
                            val candidates = sections[Section.Candidate] ?: listOf()
                            val suggestions = sections[Section.Suggestion] ?: listOf()
                            val recruited = sections[Section.Recruited] ?: listOf()

                            // When not refreshing, the three sections are emitted in a fixed
                            // order: candidates, suggestions, recruited. Both `Candidates` and
                            // `Suggestions` assert that `viewModel.offer` is non-null.
                            when (isRefreshing) {
                                false -> {
                                    Candidates(
                                        candidates = candidates,
                                        offer = viewModel.offer!!,
                                        needPlan = { onNeedPlan() },
                                        sendRejection = { sendRejection(it) },
                                        contactCandidate = { contactCandidate(it) },
                                        recruitCandidate = { viewModel.recruitCandidate(it) },
                                        onCandidateClicked = { onCandidateClicked(it) }
                                    )
                                    Suggestions(
                                        offer = viewModel.offer!!,
                                        suggestions = suggestions,
                                        needPlan = { onNeedPlan() },
                                        sendRejection = { sendRejection(it) },
                                        contactCandidate = { contactCandidate(it) },
                                        onCandidateClicked = { onCandidateClicked(it) },
                                        onSuggestionInfoClick = {
                                            SuggestedCandidateBottomSheet.create()
                                                .show(parentFragmentManager, "info-suggested-candidate")
                                        },
                                    )
                                    Recruited(
                                        recruitedCandidates = recruited,
                                        needPlan = { onNeedPlan() },
                                        sendRejection = { sendRejection(it) },
                                        contactCandidate = { contactCandidate(it) },
                                        onCandidateClicked = { onCandidateClicked(it) },
                                    )
                                }
                                else -> {
                                    // While refreshing, twelve `CandidateCell` rows are built from
                                    // this fixed name list. Each row has the fade placeholder
                                    // visible and callbacks that do nothing, so taps during a
                                    // refresh trigger no action.
                                    val names = listOf(
                                        "William Drake",
                                        "Julio Jones",
                                        "Kian Cannon",
                                        "Kristen Gordon",
                                        "Lena Wall",
                                        "Joy Bell",
                                        "Korbin Lloyd",
                                        "Seamus Whitehead",
                                        "Evangeline Myers",
                                        "Maya House",
                                        "Zain Clark",
                                        "Gunnar Jenkins",
                                    )
                                    items(names.size) { index ->
                                        val name = names[index]
                                        CandidateCell(
                                            childModifier = Modifier
                                                .placeholder(
                                                    visible = isRefreshing,
                                                    highlight = PlaceholderHighlight.fade(),
                                                ),
                                            item = JobCandidate(name = name),
                                            needPlan = { },
                                            sendRejection = { },
                                            contactCandidate = { },
                                            onCandidateClicked = { },
                                            recruitCandidate = { },
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Starting a refresh hides the empty view. Only `displayAccordingToFilter` makes it
        // visible again, once new data arrives.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            when (it) {
                true -> binding.empty.visibility = View.GONE
                else -> {
                }
            }
        }
        // Each new applications value re-runs the selector filter and recounts rejected candidates
        // across the whole list, whatever tab is selected.
        viewModel.candidateApplications.observe(viewLifecycleOwner) { candidates ->
            displayAccordingToFilter(candidates)
            val rejectedCount =
                candidates.list.count {
                    it.recruiterState in listOf(
                        RecruiterState.rejected,
                        RecruiterState.wait_reject
                    )
                }
            // The count is appended with no space. For example, one `rejected` and one
            // `wait_reject` candidate give the label text followed by "(2)".
            binding.rejected.text = getString(R.string.candidates_selector_rejected)+"($rejectedCount)"
        }

        // The selector change is first reported to the view model, which drives the Compose
        // filter. The view-based filter re-runs only if a non-empty list is loaded; otherwise the
        // empty view keeps its previous visibility. The empty message always follows the checked
        // button.
        binding.selector.setOnCheckedChangeListener { _, _ ->
            viewModel.onRecruiterStateListChanged(binding.selector.checkedRadioButtonId)
            viewModel.candidateApplications.value?.takeIf { !it.list.isNullOrEmpty() }
                ?.let { displayAccordingToFilter(it) }
            binding.emptyText.setText(
                when (binding.selector.checkedRadioButtonId) {
                    R.id.rejected -> R.string.empty_candidate_rejected
                    R.id.shortlist -> R.string.empty_candidate_shortlisted
                    else -> R.string.empty_candidate_new
                }
            )
        }
    }

    /**
     * The list is reloaded on every resume. The group rejection button stays hidden until the next
     * filter pass on the rejected tab shows it again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshCandidateList()
        binding.groupRejectionButton.visibility = View.GONE
    }

    /**
     * Opens the interview player with the offer, the clicked candidate's id and the ids of every
     * entry in `filteredList`. That list is the last selector-filtered list, not the Compose
     * section the row came from.
     */
    private fun onCandidateClicked(item: JobCandidate) {
        startActivity(
            Intent(binding.root.context, InterviewPlayerActivity::class.java)
                .putExtra("offer", viewModel.offer)
                .putExtra("candidate_id", item.userId)
                .putParcelableArrayListExtra(
                    "candidate_ids",
                    ArrayList(
                        filteredList.map {
                            JobCandidateId(
                                id = it.userId,

                                )
                        }
                    )
                )
        )
    }

    /**
     * Requires `item.candidate` and `viewModel.offer` to be non-null. `isSuggestion` uses the same
     * rule as the Suggestion section: a non-null `recommandation`.
     */
    private fun contactCandidate(item: JobCandidate) {
        ContactCandidateBottomSheet.create(
            user = item.candidate!!,
            jobCode = viewModel.offer!!.job_code,
            otherUserId = item.userId,
            title = viewModel.offer.title,
            recruiterState = item.recruiterState,
            isSuggestion = item.recommandation != null,
        ).show(parentFragmentManager, "contact-candidate")
    }

    private fun sendRejection(item: JobCandidate) {
        // A single rejection wraps one candidate in an ArrayList, the same form the group button uses.
        startActivity(
            SendRejection.createIntent(
                requireContext(),
                jobCode = viewModel.offer!!.job_code,
                arrayListOf(item),
                companyName = viewModel.offer!!.company_name,
                jobTitle = viewModel.offer.title
            )
        )
    }

    /**
     * Keys for grouping the Compose list. The on-screen order comes from the order of the section
     * calls, not from this declaration order.
     */
    enum class Section {
        Candidate,
        Suggestion,
        Recruited
    }

    /**
     * Valid only after `onViewCreated` has registered `planActivityObserver`.
     */
    private fun onNeedPlan() = planActivityObserver.choosePlan()

    /**
     * Hiding the group button first means it reappears only when the rejected tab has
     * `wait_reject` candidates.
     */
    private fun displayAccordingToFilter(jobCandidates: JobCandidates) {
        binding.groupRejectionButton.visibility = View.GONE

        // Each radio button maps to a set of states. Rejected keeps `rejected` and `wait_reject`.
        // Shortlist keeps `shortlist` and `to_recruit`. Any other checked id keeps `new_`,
        // `undefined` and `view`.
        val filtered = jobCandidates.list.filter {
            it.recruiterState in
                    when (binding.selector.checkedRadioButtonId) {
                        R.id.rejected -> listOf(RecruiterState.rejected, RecruiterState.wait_reject)
                        R.id.shortlist -> listOf(
                            RecruiterState.shortlist,
                            RecruiterState.to_recruit
                        )
                        else -> listOf(
                            RecruiterState.new_,
                            RecruiterState.undefined,
                            RecruiterState.view
                        )
                    }
        }.sortedBy {
            when (it.recruiterState) {
                RecruiterState.shortlist -> 1
                RecruiterState.to_recruit -> 2
                else -> 0
            }
        }

        filteredList = filtered

        // The empty view follows only the selector-filtered list, not the Compose sections.
        binding.empty.visibility = when {
            filteredList.isEmpty() -> View.VISIBLE
            else -> View.GONE
        }

        if (binding.selector.checkedRadioButtonId == R.id.rejected) {
            setupSendMultiRejection(filteredList)
        }
    }

    /**
     * Only `wait_reject` candidates are gathered here; candidates already `rejected` are left out
     * of the group send. The button label receives their count.
     */
    private fun setupSendMultiRejection(rejectList: List<JobCandidate>) {
        val waitRejected =
            rejectList.filter { it.recruiterState == RecruiterState.wait_reject }

        if (waitRejected.isNotEmpty()) binding.groupRejectionButton.visibility = View.VISIBLE
        else binding.groupRejectionButton.visibility = View.GONE
        binding.sendGroupRejection.text =
            getString(R.string.recruiter_candidate_send_all_rejection, waitRejected.size)

        val views = listOf(
            binding.avatar0,
            binding.avatar1,
            binding.avatar2,
            binding.avatar3
        )
        // All four avatars are hidden first so that slots filled on an earlier call do not stay
        // visible when fewer candidates remain.
        views.forEach { it.visibility = View.GONE }
        // Fills at most the first four avatars in list order. A null picture passes a null URL to
        // `load`.
        waitRejected.take(4).forEachIndexed { i, item ->
            val avatar = views[i]
            avatar.visibility = View.VISIBLE
            val url = item.picture?.smallImage()
            avatar.load(url) {
                transformations(CircleCropTransformation())
            }
        }
        // For example, six waiting candidates show four avatars and a visible "+2". With four or
        // fewer, the text is still set but the view stays hidden.
        binding.moreUsers.visibility =
            if (waitRejected.size > 4) View.VISIBLE else View.GONE
        binding.moreUsers.text = "+" + (waitRejected.size - 4)
        // The listener captures this call's `waitRejected` and is replaced on each filter pass, so
        // a click sends the group shown by the latest pass.
        binding.sendGroupRejection.setOnClickListener {
            startActivity(
                SendRejection.createIntent(
                    it.context,
                    jobCode = viewModel.offer!!.job_code,
                    ArrayList(waitRejected),
                    viewModel.offer!!.company_name,
                    viewModel.offer!!.title
                )
            )
        }
    }
}
