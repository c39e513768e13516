/*
 * Popup menu that lists the phone countries from PhoneCountryLoader and passes the tapped country
 * to the onItemClick callback.
 */
package com.renralio.signin.common

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.renralio.signin.candidate.PhoneCountry
import com.renralio.signin.candidate.PhoneCountryLoader

class PhoneCountrySelector(context: Context, anchor: View, onItemClick: (PhoneCountry) -> Unit) :
    PopupMenu(context, anchor) {
    private val phoneCountries = PhoneCountryLoader.getList(context)

    init {
        phoneCountries.forEachIndexed { index, phoneCountry ->
            menu.add(0, index, index, "${phoneCountry.countryName} ${phoneCountry.prefix}")
        }

        setOnMenuItemClickListener {
            // it.order indexes phoneCountries directly, so any item added with a different order
            // would pick the wrong country or go out of range.
            onItemClick(phoneCountries[it.order])
            true
        }
    }
}
