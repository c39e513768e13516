/*
 * Defines the callbacks that the job-creation screens call on their host as the user completes
 * each step, from language and title through salary, questions, start date and company, to
 * searching for and viewing candidates. Two of these callbacks are suspend functions, so they must
 * be called from a coroutine.
 */
package com.renralio.createjob

import android.location.Address
import android.net.Uri
import com.renralio.model.WishlistItem
import java.time.LocalDate

interface JobCreationFlow {

    val currentLang: String
    val generatedDescription: String

    fun onLanguage(language: String)
    fun onJobTitleEntered(input: String)
    suspend fun onJobInfoEntered(categories: List<String>, contractType: String, experienceLevel: String)
    fun onJobLocationEntered(selectedAddress: Address)
    fun onJobDescriptionEntered(input: String)
    /**
     * Both salary bounds are nullable, so either end of the range can be left open.
     */
    fun onSalary(from: Int?, to: Int?, currency: String, payPeriod: String)
    suspend fun onQuestions(questions: List<String>)
    fun onJobStartingDate(startingDate: LocalDate?)
    fun onJobCompanyEntered(avatar: Uri?, name: String)
    fun onSearchCandidates(jobOffer: WishlistItem)
    fun onViewCandidates(jobOffer: WishlistItem)
}
