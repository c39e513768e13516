/*
 * Holds one recruiter offer and serves its candidates and conversations, all keyed by the offer's
 * job_code. Candidates load from the repository on the IO dispatcher into candidateApplications.
 * The UI passes them through filteredCandidates, whose state set is switched by
 * onRecruiterStateListChanged. A successful recruit call updates that candidate to to_recruit in
 * place, without a reload.
 */
package com.renralio.recruiter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.renralio.R
import com.renralio.model.JobCandidate
import com.renralio.model.JobCandidates
import com.renralio.model.RecruiterConversationPagingSource
import com.renralio.model.RecruiterOffer
import com.renralio.model.RecruiterState
import com.renralio.repository.JobRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecruiterOfferModel(offer: RecruiterOffer, private val jobRepository: JobRepository) :
    ViewModel() {


    var offer = offer

    val refreshedOffer = MutableLiveData(this.offer)

    /**
     * Each paging source the pager creates reads the current offer's job_code, and cachedIn keeps
     * the loaded pages for the ViewModel's lifetime.
     */
    val conversations = Pager(
        PagingConfig(pageSize = 10)
    ) { RecruiterConversationPagingSource(this.offer.job_code) }.flow.cachedIn(viewModelScope)

    var isRefreshing = MutableLiveData(false)

    /**
     * This is Compose state, so screens reading it recompose when the filter changes. It starts on
     * the same three states as the default branch below.
     */
    var currentStateFilter by mutableStateOf(
        listOf(RecruiterState.new_, RecruiterState.undefined, RecruiterState.view)
    )
    fun onRecruiterStateListChanged(itemId: Int) {
        currentStateFilter = when (itemId) {
            R.id.rejected -> listOf(RecruiterState.rejected, RecruiterState.wait_reject)
            R.id.shortlist -> listOf(RecruiterState.shortlist, RecruiterState.to_recruit)
            else -> listOf(RecruiterState.new_, RecruiterState.undefined, RecruiterState.view)
        }
    }

    /**
     * Keeps candidates whose state is in the filter, then orders them by rank: other states 0,
     * shortlist 1, to_recruit 2. For example, [to_recruit A, shortlist B] becomes [B, A].
     */
    fun filteredCandidates(list: List<JobCandidate>) =
        list.filter { currentStateFilter.contains(it.recruiterState) }.sortedBy {
            when(it.recruiterState) {
                RecruiterState.shortlist -> 1
                RecruiterState.to_recruit -> 2
                else -> 0
            }
        }

    private val _candidateApplications = MutableLiveData(JobCandidates(listOf(), null))
    val candidateApplications: LiveData<JobCandidates> get() = _candidateApplications

    /**
     * Runs on IO, so the LiveData values are updated with postValue rather than setValue.
     */
    fun refreshCandidateList() = viewModelScope.launch(Dispatchers.IO) {
        isRefreshing.postValue(true)
        _candidateApplications.postValue(jobRepository.getAllApplications(offer.job_code))
        isRefreshing.postValue(false)
    }


    fun refreshOffer(editedOffer: RecruiterOffer) = refreshedOffer.postValue(editedOffer)

    fun recruitCandidate(jobCandidate: JobCandidate) =
        viewModelScope.launch(Dispatchers.IO) {
            // A failed call is caught here and leaves the list as it was.
            runCatching {
                com.renralio.recruitCandidate(offer.job_code, jobCandidate.userId)
            }.onSuccess {
                val list = candidateApplications.value?.list?.map { candidate ->
                    if (candidate.userId == jobCandidate.userId) {
                        candidate.copy(recruiterState = RecruiterState.to_recruit)
                    } else {
                        candidate
                    }
                } ?: emptyList()
                val candidates = candidateApplications.value?.copy(list = list)
                _candidateApplications.postValue(candidates)
            }
        }

}
