// Stand-in for the Google Places SDK's autocomplete request and response (the served 6.x lacks
// setTypeFilter/setCountry, and Google's servers can't be reached).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter

class FindAutocompletePredictionsRequest private constructor(
    internal val query: String?,
    internal val countries: List<String>,
    internal val typeFilter: TypeFilter?,
    internal val sessionToken: AutocompleteSessionToken?
) {
    /**
     * This builder takes only a query, countries, a type filter and a session token, whereas the
     * real one also takes a location bias, a location restriction and an origin.
     */
    class Builder internal constructor() {
        private var query: String? = null
        private var countries = emptyList<String>()
        private var typeFilter: TypeFilter? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?) = apply { this.query = query }

        fun setCountry(country: String?) = apply { countries = listOfNotNull(country) }

        fun setCountries(vararg countries: String) = apply { this.countries = countries.toList() }

        fun setTypeFilter(typeFilter: TypeFilter?) = apply { this.typeFilter = typeFilter }

        fun setSessionToken(sessionToken: AutocompleteSessionToken?) = apply { this.sessionToken = sessionToken }

        fun build() = FindAutocompletePredictionsRequest(query, countries.map { it.uppercase() }, typeFilter, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)
