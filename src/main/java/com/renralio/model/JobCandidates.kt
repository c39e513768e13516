/*
 * Pairs a list of job candidates with optional offer-creation limits.
 */
package com.renralio.model

data class JobCandidates(
    val list: List<JobCandidate>,
    val limits: Limits?
)
