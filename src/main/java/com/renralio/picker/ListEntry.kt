/*
 * One selectable list row: zip code, city, count, and mutable selection.
 */
package com.renralio.picker

data class ListEntry(
  val zipCode: String,
  val city: String,
  val count: Int,
  var selected: Boolean
)
