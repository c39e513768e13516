/*
 * Holds the candidate home screen state: five filter LiveData values feed a MediatorLiveData that
 * rebuilds a Search from the current value of every filter whenever any one of them changes.
 * offerList switches on each Search, fetches offers on the IO dispatcher and narrows them by the
 * text query, while the wishlist and conversations come from separate paged flows. Typed text
 * reaches the query only through onQueryTextChange, which debounces it.
 */
package com.renralio.candidate

import android.location.Address
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.renralio.getListOffers
import com.renralio.model.CandidateConversationPagingSource
import com.renralio.model.WishlistItem
import com.renralio.model.WishlistPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    /**
     * Pending debounce job, cancelled and replaced on every keystroke.
     */
    private var delayQuerySearchInOffersJob: Job? = null

    val searchQuery = MutableLiveData<String?>(null)
    val selectedTags = MutableLiveData<List<String>?>(null)
    val selectedContracts = MutableLiveData<List<String>?>(null)
    val selectedLanguage = MutableLiveData<String?>(null)
    val selectedAddress = MutableLiveData<Address?>(null)

    // A trigger to indicate the filters changed and the search must be performed.
    val search = MediatorLiveData<Search>()

    // It runs when the filters changes.
    init {
        // Each source passes its own new value as it and reads the other filters' current values,
        // so every Search is a full snapshot of all five filters.
        search.addSource(selectedTags) {
            search.value = Search(searchQuery.value, it, selectedAddress.value, selectedContracts.value, selectedLanguage.value)
        }
        search.addSource(selectedAddress) {
            search.value = Search(searchQuery.value, selectedTags.value, it, selectedContracts.value, selectedLanguage.value)
        }
        search.addSource(selectedContracts) {
            search.value = Search(searchQuery.value, selectedTags.value, selectedAddress.value, it, selectedLanguage.value)
        }
        search.addSource(selectedLanguage) {
            search.value = Search(searchQuery.value, selectedTags.value, selectedAddress.value, selectedContracts.value, it)
        }
        search.addSource(searchQuery) {
            search.value = Search(it, selectedTags.value, selectedAddress.value, selectedContracts.value, selectedLanguage.value)
        }
    }

    /**
     * Loads pages of 10 items and caches them in viewModelScope, so collectors share the loaded
     * pages until the ViewModel is cleared.
     */
    val wishlist = Pager(
        PagingConfig(
            pageSize = 10,
        )
    ) {
        WishlistPagingSource()
    }.flow.cachedIn(viewModelScope)

    /**
     * Destructuring is positional, so this order must match the order of Search's components. A
     * changed query also re-runs getListOffers, because the text filter is applied here and not in
     * the fetch.
     */
    val offerList: LiveData<List<WishlistItem>?> = search.switchMap { (searchQuery, tags, address, contracts, lang) ->
        liveData(context = Dispatchers.IO) {
            val list = getListOffers(tags, address, contracts, lang)
            if (searchQuery.isNullOrBlank()) {
                emit(list)
            } else {
                // Matches the title or description without regard to case; a null list stays null.
                emit(list?.filter { item ->
                    item.title.contains(searchQuery, true) || item.description.contains(searchQuery, true)
                })
            }
        }
    }

    /**
     * Uses the same paging setup as the wishlist.
     */
    val conversations = Pager(
        PagingConfig(
            pageSize = 10,
        )
    ) {
        CandidateConversationPagingSource()
    }.flow.cachedIn(viewModelScope)

    /**
     * Typing "a" then "ab" within 500 ms cancels the first job, so only "ab" reaches searchQuery.
     */
    fun onQueryTextChange(newText: String) {
        delayQuerySearchInOffersJob?.cancel()
        delayQuerySearchInOffersJob = this.viewModelScope.launch {
            delay(500)
            searchQuery.value = newText
        }
    }
}
