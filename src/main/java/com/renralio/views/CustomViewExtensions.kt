/*
 * Extension helpers for views: one fills an offer banner binding with an item's title, location
 * and logo, the other dismisses the soft keyboard for the view's window.
 */
package com.renralio.views

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import coil.load
import coil.transform.RoundedCornersTransformation
import com.renralio.R
import com.renralio.databinding.ViewBannerOfferBinding
import com.renralio.mediumImage
import com.renralio.model.WishlistItem
import com.renralio.model.jobLocation

fun ViewBannerOfferBinding.bind(offer: WishlistItem) {
    this.title.text = offer.title
    this.location.text = offer.jobLocation
    logo.load(offer.companyPicture.mediumImage()) {
        // The corner radius is a dimension resource read as whole pixels, so it follows screen
        // density.
        transformations(RoundedCornersTransformation(logo.context.resources.getDimensionPixelSize(R.dimen.big_logo_radius).toFloat()))
    }
}

fun View.hideKeyboard() {
    // Nothing happens if the input method service is not available.
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}
