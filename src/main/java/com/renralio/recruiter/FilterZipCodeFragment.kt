package com.renralio.recruiter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renralio.R
import com.renralio.databinding.FragmentFilterZipCodeBinding
import com.renralio.model.RecruiterOffer
import com.renralio.picker.FilterViewModel
import com.renralio.picker.ListEntry
import com.renralio.picker.LocationFilter
import com.renralio.picker.ZipCodeCityHolder

/**
 * The recruiter home's filter: one checkbox per zip code and city of the offers, with the number of
 * offers there. "Done" hands the checked places back under the fragment result key "filter".
 */
class FilterZipCodeFragment : BottomSheetDialogFragment() {

    companion object {
        fun create(offers: List<RecruiterOffer>, filters: List<LocationFilter>) = FilterZipCodeFragment().apply {
            arguments = bundleOf("offers" to ArrayList(offers), "filters" to ArrayList(filters))
        }
    }

    private val viewModel: FilterViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FilterViewModel(requireArguments().getParcelableArrayList<LocationFilter>("filters").orEmpty()) as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_filter_zip_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentFilterZipCodeBinding.bind(view)
        val entries = requireArguments().getParcelableArrayList<RecruiterOffer>("offers").orEmpty()
            .groupingBy { it.zip_code.orEmpty() to it.city.orEmpty() }.eachCount()
            .map { (place, count) -> ListEntry(place.first, place.second, count, false) }
        val adapter = EntryAdapter()
        binding.list.adapter = adapter
        viewModel.selectedZipCodeCity.observe(viewLifecycleOwner) { selected ->
            adapter.submitList(entries.map { entry ->
                entry.copy(selected = selected.any { it.zipCode == entry.zipCode && it.city == entry.city })
            })
        }
        binding.reset.setOnClickListener { viewModel.resetFilters() }
        binding.cancel.setOnClickListener { dismiss() }
        binding.done.setOnClickListener {
            setFragmentResult("filter", bundleOf("filters" to ArrayList(viewModel.selectedZipCodeCity.value.orEmpty())))
            dismiss()
        }
    }

    private inner class EntryAdapter : ListAdapter<ListEntry, ZipCodeCityHolder>(object : DiffUtil.ItemCallback<ListEntry>() {
        override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry) =
            oldItem.zipCode == newItem.zipCode && oldItem.city == newItem.city

        override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ZipCodeCityHolder(LayoutInflater.from(parent.context).inflate(R.layout.zip_code_city_item, parent, false))

        override fun onBindViewHolder(holder: ZipCodeCityHolder, position: Int) {
            val item = getItem(position)
            holder.binding.checkbox.setOnCheckedChangeListener(null)
            holder.bind(item)
            holder.binding.checkbox.setOnCheckedChangeListener { _, checked -> viewModel.onItemSelectionChanged(item, checked) }
        }
    }
}
