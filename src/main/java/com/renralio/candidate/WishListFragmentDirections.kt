/*
 * Supplies the navigation action from the wishlist screen to explore, reachable only through the
 * companion.
 */
package com.renralio.candidate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renralio.R

class WishListFragmentDirections private constructor() {
  companion object {
    fun offersToExplore(): NavDirections = ActionOnlyNavDirections(R.id.offers_to_explore)
  }
}
