/*
 * Tests the Compose chat-template list and editor through ActivityScenario, checking each change
 * against the templates the server holds for the signed-up recruiter. Templates are created either
 * in the editor through edit or with a direct API call. An edit started from the list also runs
 * through edit, and its result is handed back to the list by hand. UI text is polled with
 * compose.waitUntil and server state with waitFor, with waitForIdle inside each poll so Compose
 * settles between checks.
 */
package com.renralio.messages.template

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.renralio.Participant
import com.renralio.Accounts
import com.renralio.Participants
import com.renralio.Accounts.waitFor
import com.renralio.R
import com.renralio.messages.template.edit.TemplateChatEditActivity
import com.renralio.model.ChatTemplate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    /**
     * The rule launches no activity itself; each test launches its own with ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The personal chat templates the server holds for this account: title to text. */
    private fun Participant.templates(): Map<String, String> {
        val items = JSONObject(call("GET", "user-templates/?filter-type=chat").second).getJSONArray("Items")
        // associate keys by title, so if two templates share a title, only the last one read stays
        // in the map.
        return (0 until items.length()).associate {
            val content = items.getJSONObject(it).getJSONObject("content")
            content.getString("title") to content.getString("text")
        }
    }

    /**
     * Fills the editor and saves. The first text field is the title and the second is the text; a
     * null title leaves the title untouched, as when editing, while the text is cleared and
     * retyped on every call. The helper returns once saved reports the server's state and the
     * editor has finished with RESULT_OK.
     */
    private fun edit(intent: Intent, title: String?, text: String, saved: () -> Boolean) {
        val editor = ActivityScenario.launchActivityForResult<TemplateChatEditActivity>(intent)
        val fields = compose.onAllNodes(hasSetTextAction())
        if (title != null) fields[0].performTextInput(title)
        fields[1].performTextClearance()
        fields[1].performTextInput(text)
        compose.onNodeWithText(app.getString(R.string.common_button_save)).performClick()
        waitFor("saved") { compose.waitForIdle(); saved() && editor.result.resultCode == Activity.RESULT_OK }
    }

    /** Create a personal template in the editor; the list shows it and hands back the one used. */
    @Test
    fun personalTemplateIsCreatedAndATemplateUsed() {
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        edit(Intent(app, TemplateChatEditActivity::class.java), "Visit", "Come and see us") {
            recruiter.templates() == mapOf("Visit" to "Come and see us")
        }

        val list = ActivityScenario.launchActivityForResult<TemplateChatActivity>(Intent(app, TemplateChatActivity::class.java))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Come and see us").fetchSemanticsNodes().isNotEmpty() }
        val use = app.getString(R.string.templates_button_use)
        // Taps the first use button, whichever template it belongs to, so the returned template is
        // only checked for a non-empty text.
        compose.onAllNodesWithText(use)[0].performClick()
        val result = waitFor("used") { compose.waitForIdle(); list.result }
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(true, result.resultData.getParcelableExtra<ChatTemplate>("template")!!.text.isNotEmpty())
    }

    /** A personal template's sheet edits it in the editor and deletes it; the list and the server follow. */
    @Test
    fun personalTemplateIsEditedThenDeleted() {
        val recruiter = Participants.signUp("Rita Recruiter", recruiter = true)
        recruiter.call("POST", "user-templates", """{"type":"chat","content":{"title":"Visit","text":"Come and see us","subtype":"Personal"}}""")
        val list = ActivityScenario.launch<TemplateChatActivity>(Intent(app, TemplateChatActivity::class.java))
        fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        // Only the personal template has an options button, beside its "use" button.
        val use = hasText(app.getString(R.string.templates_button_use))
        // onNode needs exactly one match, so a second clickable node beside a use button would
        // fail this lookup.
        fun options() = compose.onNode(hasClickAction() and !use and hasAnySibling(use)).performClick()
        compose.waitUntil(10_000) { shown("Come and see us") }

        options()
        compose.onNodeWithText(app.getString(R.string.common_button_edit)).performClick()
        var editor: Intent? = null
        // The edit action makes the list start the editor; its intent is taken from the shadow and
        // then launched by edit.
        list.onActivity { editor = shadowOf(it).nextStartedActivity }
        assertEquals(TemplateChatEditActivity::class.java.name, editor!!.component!!.className)
        edit(editor!!, null, "Come any day") { recruiter.templates() == mapOf("Visit" to "Come any day") }
        // The list is handed the editor's RESULT_OK by hand, and the test then waits for it to
        // show the new text.
        list.onActivity { shadowOf(it).receiveResult(editor, Activity.RESULT_OK, null) }
        compose.waitUntil(10_000) { shown("Come any day") }

        options()
        compose.onNodeWithText(app.getString(R.string.common_button_delete)).performClick()
        // Done when the server holds no template, the text is gone, and a use button remains for
        // the templates still listed.
        waitFor("deleted") { compose.waitForIdle(); recruiter.templates().isEmpty() && !shown("Come any day") && shown(app.getString(R.string.templates_button_use)) }
    }
}
