/*
 * Sets up process-wide services when the application is created, in a fixed order. The order is
 * the user repository, then the Amplify API, Cognito auth and S3 storage plugins, then the Places
 * client and the app config load. After that come the two endpoint values from string resources, a
 * listener that logs auth events, and crash reporting. If Amplify configuration fails, the failure
 * is logged and startup carries on.
 */
package com.renralio

import android.app.Application
import android.util.Log
import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.AuthChannelEventName
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.InitializationStatus
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.google.android.libraries.places.api.Places
import com.renralio.analytics.CrashlyticsHelper
import com.renralio.repository.UserRepository
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates Hilt_RenralioApp from this annotation, which is why the class extends that base
 * rather than Application.
 */
@HiltAndroidApp
class RenralioApp : Hilt_RenralioApp() {

    /**
     * Built by hand in onCreate rather than injected; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository

    override fun onCreate() {
        super.onCreate()
        userRepository = UserRepository(this)
        // AppInfos.load fetches the config through Amplify, so Amplify is configured first.
        initAmplify()
        // Places must be initialized before any of its clients are created; the key comes from
        // string resources.
        Places.initialize(applicationContext, getString(R.string.places_api_key))
        AppInfos.load(this)
        imageEndpoint = getString(R.string.imageEndpoint)
        endpoint = getString(R.string.apiEndpoint)
        initAmplifyHub()
        initFirebaseLogs()
    }

    /**
     * Reads res/raw/amplifyconfiguration.json. Amplify can be configured once per process, so a
     * second application instance in the same process keeps the first configuration.
     */
    private fun initAmplify() {
        try {
            // Plugins must be added before configure, which sets up only the plugins registered at
            // that point.
            Amplify.addPlugin(AWSApiPlugin())
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.configure(applicationContext)
        } catch (error: AmplifyException) {
            Log.w("Amplify", "Could not configure Amplify", error)
        }
    }

    private fun initAmplifyHub() {
        // The callback runs for each event on the auth channel and only writes a log line; it
        // changes no app state.
        Amplify.Hub.subscribe(HubChannel.AUTH) { hubEvent ->
            when {
                // Initialization status names are matched as strings first, so only other names
                // reach the AuthChannelEventName.valueOf lookup.
                hubEvent.name == InitializationStatus.SUCCEEDED.toString() -> Log.w(
                    "AmplifyHub",
                    "Auth successfully initialized"
                )

                hubEvent.name == InitializationStatus.FAILED.toString() -> Log.w(
                    "AmplifyHub",
                    "Auth failed to succeed"
                )

                else -> when (AuthChannelEventName.valueOf(hubEvent.name)) {
                    AuthChannelEventName.SIGNED_IN -> Log.w("AmplifyHub", "Auth just became signed in.")
                    AuthChannelEventName.SIGNED_OUT -> Log.w("AmplifyHub", "Auth just became signed out.")
                    AuthChannelEventName.SESSION_EXPIRED -> Log.w("AmplifyHub", "Auth session just expired.")
                    AuthChannelEventName.USER_DELETED -> Log.w("AmplifyHub", "User has been deleted.")
                    else -> Log.w("AmplifyHub", "Unhandled Auth Event: ${AuthChannelEventName.valueOf(hubEvent.name)}")
                }
            }
        }
    }

    /**
     * Runs last, after the endpoints are assigned, passing the application to both helper calls.
     */
    private fun initFirebaseLogs() {
        val crashlytics = CrashlyticsHelper()
        crashlytics.sendCustomKeys(this)
        crashlytics.monitorNetwork(this)
    }
}
