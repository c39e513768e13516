/*
 * Shows a one-time informational bottom sheet with a title, a message, a "don't show again"
 * checkbox and a confirm button, all drawn with Compose inside the fragment's view. onCreateView
 * inflates the host view, and onViewCreated creates the preferences helper and then hands that
 * view its Compose content. The checkbox choice lives only in composition state until the button
 * is tapped. The tap then writes the inverted choice to SuggestionPrefs on a background dispatcher
 * and dismisses the sheet.
 */
package com.renralio.interview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuggestedCandidateBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated before setContent, so the composable click handler can rely on it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var suggestionPrefs: SuggestionPrefs

    companion object {
        /**
         * Takes no arguments, since the sheet needs nothing but a context, which comes from its
         * view.
         */
        fun create() = SuggestedCandidateBottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of this layout must be a ComposeView, because onViewCreated casts the returned
        // view to one and would throw ClassCastException otherwise.
        return inflater.inflate(R.layout.fragment_compose_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from the view's context here rather than in a constructor, because the fragment
        // has no usable context until it is attached.
        suggestionPrefs = SuggestionPrefs(view.context)
        (view as ComposeView).setContent {
            Content()
        }
    }

    @Composable
    fun Content() {
        MaterialTheme {
            Surface {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.recruiter_alert_suggested_title),
                        style = MaterialTheme.typography.h6
                    )

                    Spacer(Modifier.size(10.dp))

                    Text(
                        text = stringResource(R.string.recruiter_alert_suggested_message),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )

                    Spacer(Modifier.size(20.dp))

                    // Starts unchecked each time the sheet is composed; plain remember does not
                    // survive a configuration change, so the choice resets to false then.
                    val doNotShowAgain = remember {
                        mutableStateOf(false)
                    }

                    DoNotShowAgain(
                        doNotShowAgain = doNotShowAgain.value,
                        onCheckedChange = {
                            doNotShowAgain.value = it
                        })

                    Spacer(Modifier.size(8.dp))

                    val coroutineScope = rememberCoroutineScope()

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 56.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Brush.horizontalGradient(listOf(MaterialTheme.colors.primary, MaterialTheme.colors.secondary)))
                            .clickable {
                                // When the user clicks the button, set the flag
                                // and close the bottom sheet
                                coroutineScope.launch(Dispatchers.IO) {
                                    // Stores the inverse of the checkbox: checked stores false, so
                                    // the dialog is suppressed, and unchecked stores true.
                                    suggestionPrefs.setShouldShowInformationDialog(!doNotShowAgain.value)
                                }
                                // Runs straight after launch without waiting for the write, so the
                                // sheet closes at once while the preference is saved in the
                                // background.
                                dismiss()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.common_button_go_it),
                            color = Color.White
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds no state of its own. The caller passes the current value and receives the new value
     * through onCheckedChange, so the row and the checkbox stay in sync through the caller's
     * state.
     */
    @Composable
    fun DoNotShowAgain(doNotShowAgain: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onCheckedChange(doNotShowAgain.not()) },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox reports the new checked value directly. For example, tapping it while
            // unchecked calls onCheckedChange(true), the same result a row tap gives.
            Checkbox(checked = doNotShowAgain, onCheckedChange = onCheckedChange)
            Text(
                text = stringResource(R.string.common_label_dont_show_this_message_again),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
