package com.renralio

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start: `mvn -B -ntp test -Dtest=AppStart` starts the stand-in backend, opens
 * LauncherActivity as the launcher icon does, lets it route and prints the screen it reached.
 * (The name is outside Surefire's default includes, so the plain test run leaves it out.)
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        TestBackend.server
        println("backend: $endpoint")
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.renralio")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        val next = Accounts.waitFor("the launcher to route", 30) { shadowOf(launcher).nextStartedActivity }
        println("reached: " + next.component!!.className)
    }
}
