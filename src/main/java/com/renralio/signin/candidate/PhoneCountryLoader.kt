/*
 * Loads dialing prefixes from a raw JSON map keyed by country code into PhoneCountry entries.
 */
package com.renralio.signin.candidate

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renralio.signin.R
import java.util.Locale

object PhoneCountryLoader {
    fun getList(context: Context): List<PhoneCountry> {
        val gson = Gson()
        val dataType = object : TypeToken<Map<String?, String?>?>() {}.type
        val jsonString = context.resources.openRawResource(R.raw.phonecountry).bufferedReader().use { it.readText() }
        val countries: Map<String, String> = gson.fromJson(jsonString, dataType)
        // Names are localized to the device locale, so the sort order follows it; a value "44"
        // becomes prefix "+44".
        val result = countries.map { PhoneCountry(it.key, Locale("", it.key).getDisplayCountry(Locale.getDefault()), "+${it.value}") }.sortedBy { it.countryName }
        return result
    }
}
