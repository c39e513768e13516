// Stand-in for Play services location (com.google.android.gms:play-services-location): it needs the
// Google Play services app, which doesn't exist here, so its tasks never give a location. This client
// answers the last known location from the platform's LocationManager instead (the most recent of the
// enabled providers, or null), as a completed gms Task; without a location permission the task fails
// with a SecurityException, as the real client's does.
package com.google.android.gms.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(private val context: Context) {
    val lastLocation: Task<Location?>
        get() {
            val granted = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
            if (!granted) {
                return Tasks.forException(SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"))
            }
            val manager = checkNotNull(context.getSystemService(LocationManager::class.java))
            @Suppress("MissingPermission")
            val best = manager.getProviders(true).mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }.maxByOrNull { it.time }
            return Tasks.forResult(best)
        }
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
