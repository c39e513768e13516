package com.renralio.candidate

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.renralio.AppInfos
import com.renralio.R
import com.renralio.candidate.adapter.SearchOfferAdapter
import com.renralio.databinding.FragmentSearchOfferBinding
import com.renralio.offerDetail
import com.renralio.picker.PickChipsSheetType
import com.renralio.picker.StringContainer
import com.renralio.picker.toSelectedEntries
import com.renralio.picker.toSingleChoiceList
import dev.chrisbanes.insetter.applyInsetter

/**
 * Searches the offers with a free text and the four filters (category, contract, location,
 * language). The filters are picked in the sheets of the home graph, whose results reach
 * HomeActivity and the shared HomeViewModel; the list shows HomeViewModel.offerList.
 */
class SearchOfferFragment : Fragment(R.layout.fragment_search_offer) {

    private val viewModel by activityViewModels<HomeViewModel>()

    private lateinit var binding: FragmentSearchOfferBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSearchOfferBinding.bind(view)
        binding.appbar.applyInsetter { type(statusBars = true) { padding() } }

        val adapter = SearchOfferAdapter {
            startActivity(requireContext().offerDetail(it))
        }
        binding.list.adapter = adapter

        viewModel.offerList.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            adapter.submitList(it ?: emptyList())
        }
        // The same filters again: offerList fetches anew.
        binding.refresh.setOnRefreshListener { viewModel.search.value = viewModel.search.value }

        binding.searchInput.setText(viewModel.searchQuery.value)
        binding.clearText.isVisible = !viewModel.searchQuery.value.isNullOrEmpty()
        binding.searchInput.doOnTextChanged { text, _, _, _ ->
            binding.clearText.isVisible = !text.isNullOrEmpty()
            viewModel.onQueryTextChange(text?.toString() ?: "")
        }
        binding.clearText.setOnClickListener { binding.searchInput.setText("") }

        binding.filterCategory.setOnClickListener {
            val categories = AppInfos.info().job_cat
            findNavController().navigate(
                SearchOfferFragmentDirections.pickJobCategories(
                    PickChipsSheetType.Categories,
                    categories.filter { viewModel.selectedTags.value?.contains(it.name) == true }.map { it.value }.toSelectedEntries(),
                    R.string.candidate_explore_filter_category,
                    R.string.candidate_explore_filter_category_hint,
                    AppInfos.jobCategories(AppInfos.info()).toSelectedEntries()
                )
            )
        }
        binding.filterContract.setOnClickListener {
            val contracts = AppInfos.info().cont_type
            findNavController().navigate(
                SearchOfferFragmentDirections.pickJobContract(
                    PickChipsSheetType.Contracts,
                    contracts.filter { viewModel.selectedContracts.value?.contains(it.name) == true }.map { it.value }.toSelectedEntries(),
                    R.string.candidate_explore_filter_contract,
                    R.string.candidate_explore_filter_contract_hint,
                    AppInfos.contracts(AppInfos.info()).toSelectedEntries()
                )
            )
        }
        binding.filterLocation.setOnClickListener {
            findNavController().navigate(SearchOfferFragmentDirections.pickJobLocation(viewModel.selectedAddress.value))
        }
        binding.filterLanguage.setOnClickListener {
            findNavController().navigate(
                SearchOfferFragmentDirections.pickLanguage(
                    R.string.candidate_explore_filter_language,
                    AppInfos.languages(AppInfos.info()).mapIndexed { i, s -> StringContainer(i, s) }.toSingleChoiceList()
                )
            )
        }

        // A chip reads as checked while its filter is set.
        viewModel.selectedTags.observe(viewLifecycleOwner) { binding.filterCategory.isChecked = !it.isNullOrEmpty() }
        viewModel.selectedContracts.observe(viewLifecycleOwner) { binding.filterContract.isChecked = !it.isNullOrEmpty() }
        viewModel.selectedAddress.observe(viewLifecycleOwner) { binding.filterLocation.isChecked = it != null }
        viewModel.selectedLanguage.observe(viewLifecycleOwner) { binding.filterLanguage.isChecked = it != null }
    }
}
