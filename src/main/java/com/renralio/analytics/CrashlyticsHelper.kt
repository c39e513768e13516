package com.renralio.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.util.Locale

/**
 * Adds the device's context to crash reports: the app version and locale once, then the network
 * state each time it changes.
 */
class CrashlyticsHelper {

    fun sendCustomKeys(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        Firebase.crashlytics.setCustomKey("version_name", info.versionName ?: "")
        Firebase.crashlytics.setCustomKey("locale", Locale.getDefault().toString())
    }

    fun monitorNetwork(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                Firebase.crashlytics.setCustomKey(
                    "network",
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) "wifi" else "cellular"
                )
            }

            override fun onLost(network: Network) {
                Firebase.crashlytics.setCustomKey("network", "none")
            }
        })
    }
}
