/*
 * Pairs a qid with a state string, with value equality over both.
 */
package com.renralio

data class UpdateQuestionState(val qid: String, val state: String)
