// Stand-in for the Google Places SDK's entry point (com.google.android.libraries.places:places; the
// served 6.x lacks TypeFilter/setTypeFilter/setCountry, and Google's servers can't be reached). As the
// real SDK requires, a client can only be created after initialize() was given an API key.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.StandInPlacesClient

object Places {
    @Volatile
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        require(apiKey.isNotBlank()) { "API Key must not be null or empty." }
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized() = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return StandInPlacesClient()
    }
}
