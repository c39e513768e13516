/*
 * Declares a file-private Long animation duration constant of 5000, usable only within this file.
 */
@file:JvmName("SearchJobCandidatesKt")

package com.renralio.createjob

private const val ANIMATION_DURATION = 5000L
