/*
 * Collects every job application for a code by calling a paged REST endpoint repeatedly and
 * following the last-evaluated key from page to page. The merged list is sorted newest first by
 * submit date and saved to an in-memory cache. Reading from the cache performs no network call.
 */
package com.renralio.repository

import com.amplifyframework.api.rest.RestOptions
import com.renralio.datasource.memorycache.InMemoryCacheDataSource
import com.renralio.extentions.get
import com.renralio.model.JobCandidate
import com.renralio.model.JobCandidates
import com.renralio.model.Limits
import com.renralio.model.PagedResult
import com.renralio.moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class JobRepository @Inject constructor(private val inMemoryCacheDataSource: InMemoryCacheDataSource) {
    suspend fun getAllApplications(code: String): JobCandidates {
        val items = arrayListOf<JobCandidate>()
        var lastEvaluated: String? = null
        var limits: Limits? = null
        try {
            do {
                // LastEvaluatedKey is null on the first pass and is filtered out of the query, so
                // only later requests carry the key from the previous page.
                val options = RestOptions.builder()
                    .addPath("apis/application/${code}")
                    .addQueryParameters(
                        mapOf(
                            "pageSize" to "10",
                            "exists-recommandation" to "both",
                            "LastEvaluatedKey" to lastEvaluated
                        ).filterValues { it != null }
                    ).build()

                val response = get(options)
                val newType: ParameterizedType = Types.newParameterizedType(PagedResult::class.java, JobCandidate::class.java)
                val justPage: PagedResult<JobCandidate>? =  moshi.adapter<PagedResult<JobCandidate>>(newType).fromJson(response.data.asString())

                // A page without a key, or a response that parses to null, ends the loop once that
                // page's items have been added.
                lastEvaluated = justPage?.lastEvaluatedKey
                justPage?.items?.let { items.addAll(it) }
                // Limits are overwritten on every page that reports them, so the last one reported
                // wins.
                justPage?.limits?.let { limits = it }
            } while (lastEvaluated != null)
            return JobCandidates(items.sortedByDescending { it.submitDate.submit }, limits)
                .also { inMemoryCacheDataSource.save(it) }


        } catch (error: Throwable) {
            // Cancellation is rethrown so that it reaches the coroutine. Any other error is only
            // printed and gives an empty result, which discards items already fetched and skips
            // the cache save.
            if (error is CancellationException) throw error
            error.printStackTrace()
        }
        return JobCandidates(emptyList(), null)
    }

    fun getAllApplicationsFromCache(): JobCandidates? = inMemoryCacheDataSource.getJobCandidates()
}
