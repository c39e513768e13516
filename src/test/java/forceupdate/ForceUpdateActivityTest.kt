/*
 * Opens the force-update screen through a Compose test rule and checks that its title, subtitle
 * and button texts are shown. It then checks that clicking the button starts a store view intent
 * for the app's package and finishes the activity.
 */
package forceupdate

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.renralio.R
import com.renralio.RenralioApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpdateActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<ForceUpdateActivity>()

    @Test
    fun showsTheUpdateAndSendsTheStoreIntent() {
        // Confirms that the test runs with the app's own Application class.
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is RenralioApp)
        val activity = compose.activity
        compose.onNodeWithText(activity.getString(R.string.force_update_title)).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.force_update_subtitle)).assertIsDisplayed()

        compose.onNodeWithText(activity.getString(R.string.force_update_button)).performClick()

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The store link is a market URI with the app's package id.
        assertEquals("market://details?id=com.renralio", sent.dataString)
        // After sending the intent the activity finishes, so the user cannot return to it.
        assertTrue(activity.isFinishing)
    }
}
