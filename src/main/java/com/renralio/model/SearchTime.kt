/*
 * Two working-time options: part time or full time.
 */
package com.renralio.model

enum class SearchTime { PARTTIME, FULLTIME }
