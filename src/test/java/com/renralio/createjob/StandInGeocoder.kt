package com.renralio.createjob

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for the device's geocoding service (Robolectric has none: its ShadowGeocoder answers only the
 * listener form, while the app calls the blocking getFromLocationName(name, max)). Knows one French place;
 * set for all tests in robolectric.properties so that they share one sandbox (and one stand-in backend).
 */
@Implements(Geocoder::class)
class StandInGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> =
        listOf(LYON).filter { name.contains(it.locality, ignoreCase = true) }.take(max)

    companion object {
        val LYON = Address(Locale.FRANCE).apply {
            locality = "Lyon"; postalCode = "69002"; latitude = 45.757; longitude = 4.832
            countryName = "France"; countryCode = "FR"; adminArea = "Auvergne-Rhône-Alpes"
            thoroughfare = "Place Bellecour"
        }
    }
}
