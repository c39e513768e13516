/*
 * Shows a paged list of conversations from the view model shared with the host activity, and opens
 * a chat screen when one is tapped. The adapter and the list view are set up once in
 * onViewCreated. The paging stream is collected only between onResume and onPause, so no data is
 * submitted while the fragment is in the background. Pull-to-refresh asks the adapter to reload,
 * and the refresh spinner is turned off when the next page data arrives from the stream.
 */
package com.renralio.recruiter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.renralio.LoadingStateAdapter
import com.renralio.R
import com.renralio.databinding.FragmentRecruiterInboxBinding
import com.renralio.extentions.addDivider
import com.renralio.extentions.addStateListener
import com.renralio.messages.ChatActivity
import com.renralio.messages.ConversationAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConversationsFragment : Fragment(R.layout.fragment_recruiter_inbox) {
    /**
     * Binds to the view lazily through requireView, so the first access must come after the view
     * exists; onViewCreated is where that happens.
     */
    private val binding by lazy { FragmentRecruiterInboxBinding.bind(requireView()) }
    /**
     * Scoped to the activity, so this model instance is shared with the host activity and any
     * other fragment using activityViewModels.
     */
    private val viewModel by activityViewModels<RecruiterOfferModel>()

    lateinit var adapter: ConversationAdapter

    /**
     * Holds the running collector so onPause can cancel it; it is null while the fragment is
     * paused.
     */
    private var collectJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap starts ChatActivity with extras taken from the clicked item: its jobCode, its id
        // as otherUserId, and its offer's company name, company picture and title.
        adapter = ConversationAdapter(
            false,
            onClick = {
                startActivity(
                    Intent(view.context, ChatActivity::class.java).putExtras(
                        bundleOf(
                            "jobCode" to it.jobCode,
                            "otherUserId" to it.id,
                            "companyName" to it.offer.companyName,
                            "companyAvatar" to it.offer.companyPicture,
                            "title" to it.offer.title
                        )
                    )
                )
            },
            onLongClick = {}
        )
        binding.conversations.addDivider(com.renralio.signin.R.drawable.divider_left_margin)

        adapter.addStateListener(
            list = binding.conversations,
            loading = binding.progressBar,
            empty = binding.empty
        )

        // The footer receives the adapter's own retry, so tapping retry there repeats the failed
        // load on this same adapter.
        binding.conversations.adapter = adapter.withLoadStateFooter(
            LoadingStateAdapter(adapter::retry)
        )

        // Only starts a reload; the spinner keeps spinning until the collector in onResume
        // receives the new data.
        binding.refresh.setOnRefreshListener {
            adapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        collectJob = lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer page data arrives, so only
            // the latest stream is shown.
            viewModel.conversations.collectLatest {
                binding.refresh.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops collecting while paused; onResume then starts a fresh collector.
        collectJob?.cancel()
        collectJob = null
    }
}
