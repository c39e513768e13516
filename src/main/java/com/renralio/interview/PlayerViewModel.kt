/*
 * Serves a player screen with the signed-in user and the cached candidates that match a given list
 * of ids, both taken from repositories.
 */
package com.renralio.interview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.renralio.model.User
import com.renralio.model.JobCandidate
import com.renralio.model.JobCandidateId
import com.renralio.repository.JobRepository
import com.renralio.repository.UserRepository
import kotlinx.coroutines.Dispatchers

class PlayerViewModel(private val jobRepository: JobRepository, private val userRepository: UserRepository) : ViewModel() {

    /**
     * Calls getUser on the IO dispatcher and emits its result, which may be null, once the
     * LiveData is observed.
     */
    val authenticatedUser: LiveData<User?> = liveData(context = Dispatchers.IO) {
        emit(userRepository.getUser())
    }

    fun getCandidates(ids: List<JobCandidateId>): List<JobCandidate>? {
        // Works only on the cached applications and yields null when the cache does. For example,
        // ids "a" and "b" keep only entries whose userId is "a" or "b".
        return jobRepository.getAllApplicationsFromCache()?.list?.filter { ids.map { it.id }.contains(it.userId) }
    }
}
