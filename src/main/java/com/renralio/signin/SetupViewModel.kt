/*
 * Keeps the choices made during setup. Each code set through findJob flows into jobCode, and offer
 * turns it into a search on the IO dispatcher. A blank code gives Success(null). Any other code
 * gives Loading, then Success with the job, or Error when nothing is found.
 */
package com.renralio.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.renralio.model.Result
import com.renralio.model.SearchedJob
import com.renralio.searchByCode
import kotlinx.coroutines.Dispatchers

class SetupViewModel : ViewModel() {

    var isCandidate = MutableLiveData<Boolean>(null)

    val jobCode = MutableLiveData<String?>(null)
    /**
     * switchMap stops observing the previous search's LiveData when a new code arrives, so
     * observers only see results for the latest code.
     */
    val offer: LiveData<Result<SearchedJob?>> = jobCode.switchMap { code ->
        liveData(Dispatchers.IO) {
            if (code.isNullOrBlank()) emit(Result.Success(null))
            else {
                emit(Result.Loading)
                // The code is trimmed before the lookup, so " AB12 " searches for "AB12".
                val job = searchByCode(code.trim())
                if (job != null)
                    emit(Result.Success(job))
                else emit(Result.Error())
            }
        }
    }

    fun setupAs(candidate: Boolean) {
        // postValue can be called from any thread, but observers get the value later, on the main
        // thread.
        isCandidate.postValue(candidate)
    }

    fun findJob(code: String) {
        jobCode.postValue(code)
    }


}
