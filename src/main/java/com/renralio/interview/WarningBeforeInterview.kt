/*
 * Shows a bottom sheet with a three-item checklist and, once all three switches are on and the
 * button is tapped, posts a fragment result and closes itself. onCreateView inflates a layout that
 * onViewCreated casts to ComposeView and fills with Content. Content keeps the three switch
 * states, derives readiness from them, and draws each item through the stateless ToggleCell. That
 * state lives in Compose remember slots, so it starts off again whenever the composition is
 * rebuilt.
 */
package com.renralio.interview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WarningBeforeInterview : BottomSheetDialogFragment() {

    /**
     * lateinit, so reading it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestionPrefs: SuggestionPrefs

    companion object {
        /**
         * Returns a new instance with no arguments bundle.
         */
        fun create(): WarningBeforeInterview {
            return WarningBeforeInterview()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself. The
        // layout's root must be a ComposeView, because onViewCreated casts it.
        return inflater.inflate(R.layout.fragment_compose_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suggestionPrefs = SuggestionPrefs(view.context)
        // Smart-casts view for the next line and throws ClassCastException if the layout root is
        // any other view type.
        view as ComposeView
        // Content runs inside the fragment's view, so its setFragmentResult and dismiss calls act
        // on this fragment.
        view.setContent { Content() }
    }

    @Preview
    @Composable
    fun Content() {
        MaterialTheme {
            Surface {
                // Vertical scroll keeps the three items and the button reachable when the sheet is
                // shorter than its content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painterResource(R.drawable.shieldoutline),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.interview_checklist_title),
                        style = MaterialTheme.typography.h6
                    )
                    Spacer(modifier = Modifier.size(10.dp))
                    // remember rather than rememberSaveable, so each switch starts off whenever
                    // this composition is created anew.
                    var todo1Enabled by remember { mutableStateOf(false) }
                    var todo2Enabled by remember { mutableStateOf(false) }
                    var todo3Enabled by remember { mutableStateOf(false) }
                    // Keyed on the three switch values, so any change reruns the block and builds
                    // a fresh state from the AND of all three. For example, on, on, off gives
                    // false, and turning the third switch on recomputes it to true. Nothing here
                    // assigns it, so it works as a derived value.
                    var isReadyForInterview by remember(
                        todo1Enabled,
                        todo2Enabled,
                        todo3Enabled
                    ) { mutableStateOf(todo1Enabled && todo2Enabled && todo3Enabled) }
                    Text(
                        text = stringResource(R.string.interview_checklist_subtitle),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.size(20.dp))
                    // Each cell writes the new value back into its own state, which recomposes
                    // Content and, through the remember keys above, updates isReadyForInterview.
                    ToggleCell(
                        modifier = Modifier.padding(top = 10.dp),
                        emoji = "\uD83D\uDD02",
                        text = stringResource(R.string.interview_checklist_todo1),
                        enabled = todo1Enabled,
                        onToggleChanged = {
                            todo1Enabled = it
                        },
                    )
                    ToggleCell(
                        modifier = Modifier.padding(top = 10.dp),
                        emoji = "\uD83E\uDD2B",
                        text = stringResource(R.string.interview_checklist_todo2),
                        enabled = todo2Enabled,
                        onToggleChanged = {
                            todo2Enabled = it
                        },
                    )
                    ToggleCell(
                        modifier = Modifier.padding(top = 10.dp),
                        emoji = "\uD83D\uDC54",
                        text = stringResource(R.string.interview_checklist_todo3),
                        enabled = todo3Enabled,
                        onToggleChanged = {
                            todo3Enabled = it
                        },
                    )
                    // Both branches yield a Brush so one background(brush) call serves either
                    // state. Primary to secondary gradient when ready.
                    val brush = if (isReadyForInterview) {
                        Brush.horizontalGradient(
                            colors = listOf(
                                MaterialTheme.colors.primary,
                                MaterialTheme.colors.secondary,
                            )
                        )
                    } else {
                        // Two equal paleGrey stops paint a flat fill while keeping the Brush type.
                        Brush.horizontalGradient(
                            colors = listOf(
                                colorResource(R.color.paleGrey),
                                colorResource(R.color.paleGrey),
                            )
                        )
                    }
                    // The button stays visible but only takes clicks when all three toggles are
                    // on.
                    Box(
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .fillMaxWidth()
                            .sizeIn(minHeight = 56.dp)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .background(brush = brush)
                            .clickable(
                                enabled = isReadyForInterview,
                                onClick = {
                                    // The same string is both the request key and the bundle
                                    // key. A listener must register under "isUserReady" to get
                                    // this. The result only ever carries true. Closing the
                                    // sheet any other way sends no result. Set before dismiss,
                                    // while the sheet still has its fragment manager.
                                    setFragmentResult(
                                        "isUserReady", // requestKey
                                        bundleOf("isUserReady" to true)
                                    )
                                    dismiss()
                                }
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // White when ready and grey otherwise, so the label tracks the clickable
                        // state set on the Box.
                        Text(
                            text = stringResource(R.string.interview_checklist_ready_button),
                            color = if (isReadyForInterview) {
                                Color.White
                            } else {
                                colorResource(R.color.grey)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Stateless: the switch shows only what enabled says and reports taps through onToggleChanged.
     * The caller must store the new value and pass it back, or the switch will not move.
     */
    @Composable
    fun ToggleCell(
        modifier: Modifier = Modifier,
        emoji: String,
        text: String,
        enabled: Boolean,
        onToggleChanged: (Boolean) -> Unit,
    ) {
        // The caller's modifier comes first, so padding passed in sits outside the grey rounded
        // background. The 14dp padding applied after it sits inside.
        Row(
            modifier = modifier
                .background(
                    color = colorResource(R.color.paleGrey),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Fixed sp size, so the emoji scales with the user's font setting like the label.
            Text(text = emoji, fontSize = 17.sp)
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1
            )
            Switch(
                checked = enabled,
                onCheckedChange = onToggleChanged,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = R.color.colorPrimary),
                    checkedTrackColor = colorResource(id = R.color.colorPrimary)
                )
            )
        }
    }

    /**
     * Renders one cell in the checked state. The empty callback means the preview switch stays on
     * when tapped.
     */
    @Preview
    @Composable
    fun PreviewToggleCell() {
        MaterialTheme {
            ToggleCell(
                emoji = "\uD83D\uDD02",
                text = stringResource(R.string.interview_checklist_todo3),
                enabled = true,
                onToggleChanged = { },
            )
        }
    }
}
