/*
 * Holds the last saved JobCandidates in memory in one injected singleton; getJobCandidates returns
 * null until save is first called.
 */
package com.renralio.datasource.memorycache

import com.renralio.model.JobCandidates
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InMemoryCacheDataSource @Inject constructor() {

  private var _jobCandidates: JobCandidates? = null

  fun getJobCandidates() = _jobCandidates

  /**
   * Each save replaces the previous value outright.
   */
  fun save(jobCandidates: JobCandidates) {
    _jobCandidates = jobCandidates
  }
}
