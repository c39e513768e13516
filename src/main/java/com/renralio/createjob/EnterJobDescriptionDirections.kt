/*
 * Builds argument-free navigation directions for the needJobLocation action; the holder class
 * cannot be instantiated.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobDescriptionDirections private constructor() {
  companion object {
    fun needJobLocation(): NavDirections = ActionOnlyNavDirections(R.id.needJobLocation)
  }
}
