/*
 * Shows the candidate's paged conversation list with pull-to-refresh, a load-state footer, and
 * progress and empty views. A tap opens the chat screen with the conversation's job code, other
 * user id and offer details. A long press fetches the meeting for that user on the IO dispatcher,
 * then opens the in-meeting screen with that response and a User built from the conversation. Data
 * comes from the activity-scoped HomeViewModel's conversations flow, collected from onResume.
 * onViewCreated must run first, because the collector uses binding and adapter, which are set
 * there.
 */
package com.renralio.candidate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.renralio.LoadingStateAdapter
import com.renralio.databinding.FragmentCandidateInboxBinding
import com.renralio.extentions.addDivider
import com.renralio.extentions.addStateListener
import com.renralio.getMeeting
import com.renralio.livechat.InMeetingActivity
import com.renralio.messages.ChatActivity
import com.renralio.messages.ConversationAdapter
import com.renralio.model.User
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class InboxFragment : Fragment(com.renralio.R.layout.fragment_candidate_inbox) {

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same HomeViewModel
     * and the same conversations flow.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    private lateinit var binding: FragmentCandidateInboxBinding

    lateinit var adapter: ConversationAdapter

    /**
     * Keeps the current collector so that onResume can replace it instead of adding another one.
     */
    private var conversationsJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCandidateInboxBinding.bind(view)

        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        adapter = ConversationAdapter(hasCandidate = true, onClick = {
            startActivity(
                Intent(view.context, ChatActivity::class.java)
                    .putExtras(
                        bundleOf(
                            "jobCode" to it.jobCode,
                            "otherUserId" to it.id,
                            "companyName" to it.offer.companyName,
                            "companyAvatar" to it.offer.companyPicture,
                            "title" to it.offer.title
                        )
                    )
            )

        }, onLongClick = {
            lifecycleScope.launch {
                // getMeeting runs off the main thread, and startActivity runs after it returns.
                // The coroutine lives in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed first.
                val meetingResponse = withContext(Dispatchers.IO) { getMeeting(it.id) }

                startActivity(
                    Intent(
                        view.context, InMeetingActivity::class.java
                    ).putExtra("meetingResponseKey", meetingResponse)
                        .putExtra(
                            "otherUser",
                            User(
                                it.id,
                                it.name,
                                profile = it.profile,
                                picture = it.picture,
                                name = it.name,
                                email = "",
                                phone = null
                            )
                        )
                )
            }

        })
        // The footer's retry button calls adapter.retry to reload a page that failed.
        binding.conversations.adapter =
            adapter.withLoadStateFooter(LoadingStateAdapter(adapter::retry))
        binding.conversations.addDivider(com.renralio.signin.R.drawable.divider_left_margin)
        adapter.addStateListener(binding.conversations, binding.progressBar, binding.empty)


        // A refresh restarts paging. The spinner is only cleared when the collector in onResume
        // receives the next PagingData.
        binding.refresh.setOnRefreshListener {
            adapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the fragment returns to the foreground. Without this cancel,
        // each return would add another collector calling submitData on the same adapter.
        conversationsJob?.cancel()
        conversationsJob = lifecycleScope.launch {
            // collectLatest cancels work on an older PagingData when a newer one arrives, because
            // submitData suspends while a generation is active.
            viewModel.conversations.collectLatest {
                binding.refresh.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }
}
