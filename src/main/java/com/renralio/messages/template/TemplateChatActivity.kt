/*
 * Shows the user's chat templates, lets them pick one to hand back to the caller, and opens an
 * editor to create, edit or delete templates. onCreate gets TemplateChatViewModel and sets the
 * Compose content. ActivityContent collects the view model's uiState and switches between a
 * spinner, an error view and the template list. The use button packs the chosen template into the
 * result Intent under the "template" key and finishes, so callers must start this activity for a
 * result. Creating and editing both launch TemplateChatEditActivity for a result and notify the
 * view model only on RESULT_OK, while one shared bottom sheet holds the edit and delete actions.
 */
package com.renralio.messages.template

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renralio.R
import com.renralio.messages.template.edit.TemplateChatEditActivity
import com.renralio.model.ChatTemplate
import com.renralio.model.ChatTemplateType
import com.renralio.model.toResId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Its result is RESULT_OK with the chosen ChatTemplate extra; the back arrow and system back
 * finish without setting one, so the caller then receives RESULT_CANCELED.
 */
class TemplateChatActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before setContent, so every composable and launcher callback below can
     * use it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TemplateChatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the instance to this activity, so it survives
        // configuration changes and is the same store that viewModel() reads from inside this
        // activity's content.
        viewModel = ViewModelProvider(this)[TemplateChatViewModel::class.java]
        setContent { MaterialTheme { TemplateChatScreen() } }
    }

    /**
     * Called from a row's use button. The caller must read the extra back with the key "template",
     * and ChatTemplate has to be a type putExtra accepts. setResult has to run before finish for
     * the result to be delivered.
     */
    private fun onChatTemplateSelected(template: ChatTemplate) {
        val replyIntent = Intent()
        replyIntent.putExtra("template", template)
        setResult(RESULT_OK, replyIntent)
        finish()
    }

    @Composable
    fun TemplateChatScreen() {
        // Registered during composition. Only a RESULT_OK reply from the editor reaches the view
        // model, and any other result code is ignored.
        val createChatTemplateContact = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onCreatedTemplate()
            }
        }

        // The top bar holds only navigation. Back finishes with no result. The add action opens
        // the editor without a template extra, unlike the edit path, which sends one under the
        // same key.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = { finish() }) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = ""
                            )
                        }
                    },
                    actions = {
                        // opens the editor to create a new template
                        IconButton(onClick = {
                            val intent = Intent(baseContext, TemplateChatEditActivity::class.java)
                            createChatTemplateContact.launch(intent)
                        }) {
                            Icon(
                                imageVector = Icons.Filled.Add,
                                contentDescription = ""
                            )
                        }
                    },
                    backgroundColor = Color.White,
                    contentColor = Color.Black
                )
            },
            content = {
                ActivityContent()
            }
        )
    }

    /**
     * collectAsState turns each uiState emission into a recomposition that picks one state view.
     * The model parameter defaults to the activity-scoped instance.
     */
    @Composable
    fun ActivityContent(model: TemplateChatViewModel = viewModel()) {
        val state = model.uiState.collectAsState()

        // Binding the subject to uiState lets the Success branch smart-cast and read data.
        when (val uiState = state.value) {
            is TemplateChatUiState.Loading -> LoadingState()
            is TemplateChatUiState.Error -> ErrorState()
            is TemplateChatUiState.Success -> ChatTemplateListState(uiState.data)
            else -> {}
        }
    }

    //region State View

    @Composable
    private fun LoadingState() {
        // The child's own align(Center) overrides the Box's TopStart content alignment, so the
        // spinner sits in the middle of the full-screen box.
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    @Composable
    private fun ErrorState() {
    }

    /**
     * Renders every template in a Column and wraps it in a single modal bottom sheet. Tapping a
     * row's options icon stores that row's template in selectedTemplate and then shows the sheet,
     * so the sheet reflects the last template chosen. selectedTemplate stays null until the first
     * tap.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ChatTemplateListState(list: List<ChatTemplate>) {
        // update bottom sheet
        val coroutineScope = rememberCoroutineScope()
        // Held here, above the sheet, so the sheet content reads the current selection each time
        // it is composed.
        val selectedTemplate = remember { mutableStateOf<ChatTemplate?>(null) }
        // Rejecting HalfExpanded limits the sheet to Hidden and Expanded, so a drag cannot leave
        // it half open.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )

        // if bottom sheet is visible
        // back press closes the bottom sheet
        BackHandler(enabled = sheetState.isVisible) {
            // hide() suspends while it animates, so it runs in the remembered scope. The handler
            // is enabled only while the sheet is visible; otherwise back goes to the activity and
            // finishes it.
            coroutineScope.launch { sheetState.hide() }
        }

        // Only the top corners are rounded because the sheet rises from the bottom edge.
        val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        ModalBottomSheetLayout(
            sheetContent = { BottomSheet(selectedTemplate.value, coroutineScope, sheetState) },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetShape = shape,
            content = {
                Column {
                    // Every row gets the same callback, which receives that row's template, so one
                    // sheet serves the whole list.
                    list.forEach { templateChat ->
                        ChatTemplateItem(
                            templateChat,
                            onOptionClick = {
                                selectedTemplate.value = it
                                coroutineScope.launch { sheetState.show() }
                            }
                        )
                    }
                }
            }
        )
    }

    /**
     * Shows the selected template's title above edit and delete rows. Both actions hide the sheet
     * through the scope and state passed in by the list, which keeps its BackHandler in step with
     * the sheet. The template is null before any row has been chosen.
     */
    @ExperimentalMaterialApi
    @Composable
    fun BottomSheet(
        template: ChatTemplate?,
        coroutineScope: CoroutineScope,
        bottomSheetState: ModalBottomSheetState
    ) {
        // edit action with result (call screen)
        val updateChatTemplateContact = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // By the time this runs the sheet is already hidden, because the edit click hides
                // it right after launching the editor.
                viewModel.onUpdatedTemplate()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The sheet content is composed even while hidden. When nothing is selected yet, the
            // elvis fallback gives an empty title instead of null.
            Text(
                text = template?.title ?: "",
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable {
                        // The editor receives the template under the same "template" key this
                        // activity uses for its own result. The add action omits the extra.
                        val intent = Intent(baseContext, TemplateChatEditActivity::class.java)
                        intent.putExtra("template", template)
                        updateChatTemplateContact.launch(intent)
                        // Hiding in the background means the list, not the open sheet, is showing
                        // when the editor returns.
                        coroutineScope.launch { bottomSheetState.hide() }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_outline_edit_24),
                    contentDescription = "",
                    modifier = Modifier.padding(vertical = 5.dp)
                )
                Spacer(Modifier.width(12.dp))
                Text(text = stringResource(R.string.common_button_edit))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable {
                        // The nullable template goes straight to the view model. Any change to the
                        // list has to come back through uiState, since nothing here edits it.
                        viewModel.onDeleteTemplate(template)
                        coroutineScope.launch { bottomSheetState.hide() }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The danger color tints the icon and the label alike, marking this row as
                // destructive.
                Icon(
                    painter = painterResource(R.drawable.ic_outline_delete_24),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(vertical = 5.dp),
                    tint = colorResource(R.color.danger)
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.common_button_delete),
                    color = colorResource(R.color.danger)
                )
            }
        }
    }

    /**
     * Builds one block per template: a header row with the title and subtype label, the body text,
     * and an action row. It takes onOptionClick as a parameter, so it needs no sheet state and the
     * previews can pass an empty lambda.
     */
    @Composable
    fun ChatTemplateItem(template: ChatTemplate, onOptionClick: (ChatTemplate) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The subtype label has no weight, so it is measured first. The title's 0.5 weight
                // is the whole of a 0.5 total, so the title takes all the width left over. A long
                // title ellipsizes to one line while the label stays whole.
                Text(
                    modifier = Modifier.weight(0.5F),
                    text = template.title,
                    style = MaterialTheme.typography.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // toResId maps the subtype to a string resource, and stringResource resolves it
                // during composition.
                Text(
                    modifier = Modifier.padding(start = 6.dp),
                    text = stringResource(template.subtype.toResId()),
                    color = colorResource(id = R.color.textColorSecondary),
                    overflow = TextOverflow.Visible,
                    maxLines = 1
                )
            }
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = template.text
            )
            // The fixed 35.dp height applies whether or not the options icon is shown.
            // SpaceBetween pushes the icon to the far end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 20.dp)
                    .height(35.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Use returns this template to the caller and finishes the activity at once.
                Button(
                    onClick = { onChatTemplateSelected(template) },
                    content = {
                        Text(text = stringResource(R.string.templates_button_use))
                    }
                )
                // Only Personal templates get the options icon, so only they can open the edit and
                // delete sheet. Templates of other types can only be used.
                if (template.subtype == ChatTemplateType.Personal) {
                    IconButton(
                        modifier = Modifier
                            .padding(0.dp),
                        onClick = { onOptionClick(template) },
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_more),
                                contentDescription = "",
                            )
                        }
                    )
                }
            }
        }
    }

    //endregion

    //region Preview

    @Preview(showBackground = true)
    @Composable
    fun ChatTemplateCompanyPreview() {
        // The previews call the member composables directly with fixed sample data built from the
        // four-argument ChatTemplate constructor.
        ChatTemplateItem(
            ChatTemplate(
                null,
                "Template title",
                "Hi, nice to meet you. I really appreciate your videos, I’d love to jump on a quick phone call with you if it’s okay for you?\nThank you, Robin.",
                ChatTemplateType.Company,
            ),
            onOptionClick = {})
    }

    @Preview(showBackground = true)
    @Composable
    fun ChatTemplatePersonalPreview() {
        // The long title exercises the one-line ellipsis in the header row.
        ChatTemplateItem(
            ChatTemplate(
                null,
                "Template titleqsd fqsdf qsdf sdq fqssd ffdsd fsd",
                "Hi, nice to meet you. I really appreciate your videos, I’d love to jump on a quick phone call with you if it’s okay for you?\nThank you, Robin.",
                ChatTemplateType.Personal,
            ),
            onOptionClick = {})
    }

    @Preview(showBackground = true)
    @Composable
    fun ChatTemplateListStatePreview() {
        // Mixes three subtypes, so only the Personal row shows the options icon.
        ChatTemplateListState(
            listOf(
                ChatTemplate(
                    null,
                    "Template title",
                    "Hi, nice to meet you. I really appreciate your videos, I’d love to jump on a quick phone call with you if it’s okay for you? Thank you, Robin.",
                    ChatTemplateType.Company,
                ),
                ChatTemplate(
                    null,
                    "Template titleqsd fqsdf qsdf sdq fqssd ffdsd fsd dfgsdfgsfdg sdfg sdf gsrt et urtu yt",
                    "Hi, nice to meet you. I really appreciate your videos, I’d love to jump on a quick phone call with you if it’s okay for you? Thank you, Robin.",
                    ChatTemplateType.Renralio,
                ),
                ChatTemplate(
                    null,
                    "Template title",
                    "Hi, nice to meet you. I really appreciate your videos, I’d love to jump on a quick phone call with you if it’s okay for you? Thank you, Robin.",
                    ChatTemplateType.Personal,
                )
            )
        )
    }

    @Preview(showBackground = true)
    @Composable
    fun LoadingStatePreview() {
        LoadingState()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Preview(showBackground = true)
    @Composable
    fun BottomSheetPreview() {
        val template = ChatTemplate(
            null,
            "Template title",
            "Hi, nice to meet you. I really appreciate your videos, I’d love to jump on a quick phone call with you if it’s okay for you? Thank you, Robin.",
            ChatTemplateType.Personal,
        )
        val coroutineScope = rememberCoroutineScope()

        // Renders the sheet content on its own, outside ModalBottomSheetLayout, so the hidden
        // state only feeds the hide calls.
        BottomSheet(
            template,
            coroutineScope,
            bottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden
            )
        )
    }

    //endregion
}
