/*
 * Shows the candidate's wishlist as a paged, swipe-to-refresh list, with an explore row above the
 * offers. Paged data comes from the activity-scoped HomeViewModel's wishlist flow and is handed to
 * the offer adapter while the view is alive. The swipe gesture and a return from the add screen
 * both call refresh on the adapter, and the spinner is cleared on each new value collected.
 * Tapping an offer opens its detail screen, and the explore row navigates to explore.
 */
package com.renralio.candidate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.LoadingStateAdapter
import com.renralio.R
import com.renralio.candidate.adapter.OfferListAdapter
import com.renralio.databinding.FragmentCandidateWishlistBinding
import com.renralio.extentions.addDivider
import com.renralio.extentions.addStateListener
import com.renralio.offerDetail
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WishListFragment : Fragment(R.layout.fragment_candidate_wishlist) {

    /**
     * Scoped to the host activity, so the model outlives this fragment's view and is shared with
     * other fragments that request it the same way.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    private lateinit var binding: FragmentCandidateWishlistBinding

    private lateinit var offerListAdapter: OfferListAdapter

    // Reload the wishlist once the add screen returns
    val addToWishlist = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        offerListAdapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCandidateWishlistBinding.bind(view)
        binding.appbar.applyInsetter { type(statusBars = true) { padding() } }
        // Each tapped offer is passed to offerDetail to build the Intent for its detail screen.
        offerListAdapter = OfferListAdapter(true) {
            startActivity(requireContext().offerDetail(it))
        }
        val exploreAdapter = ExploreAdapter {
            Analytics.trackCandidate(CandidateEvent.Explore_Offer,mapOf("from" to "home"))
            val action = WishListFragmentDirections.offersToExplore()
            findNavController().navigate(action)
        }

        // The explore row comes first, then the offers, then a footer that shows load state and
        // retries through offerListAdapter.retry.
        binding.offers.adapter =
            ConcatAdapter(exploreAdapter, offerListAdapter.withLoadStateFooter(LoadingStateAdapter(offerListAdapter::retry)))

        binding.offers.addDivider(com.renralio.signin.R.drawable.divider_left_margin)

        // Stops with the view's lifecycle, and collectLatest cancels a pending submitData when
        // newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.wishlist.collectLatest {
                binding.refresh.isRefreshing = false
                offerListAdapter.submitData(it)
            }
        }

        binding.refresh.setOnRefreshListener {
            offerListAdapter.refresh()
        }

        binding.addByJobcode.setOnClickListener {
            addToWishlist.launch(Intent(binding.toolbar.context, AddToWishlistActivity::class.java))
        }

        offerListAdapter.addStateListener(binding.offers, binding.loading)
    }
}
