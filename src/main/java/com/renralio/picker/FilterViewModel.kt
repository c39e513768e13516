/*
 * Keeps the selected zip code and city filters in LiveData, starting from the given list; checkbox
 * changes add or remove one entry and resetFilters empties it.
 */
package com.renralio.picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FilterViewModel(filters: List<LocationFilter>) : ViewModel() {

    val selectedZipCodeCity = MutableLiveData(filters)

    fun onItemSelectionChanged(item: ListEntry, checked: Boolean) {
        val citiesList = selectedZipCodeCity.value ?: listOf()
        selectedZipCodeCity.value = if (!checked) {
            // Unchecking removes one entry matching both zip code and city, or leaves the list
            // unchanged if none match; checking appends even when an equal entry exists.
            citiesList.firstOrNull {
                it.zipCode == item.zipCode && it.city == item.city
            }?.let {
                citiesList - it
            } ?: citiesList
        } else {
            citiesList + LocationFilter(item.zipCode, item.city)
        }
    }

    fun resetFilters() {
        selectedZipCodeCity.value = listOf()
    }
}
