/*
 * Lets the user edit a chat template's title and message and save it, then closes with RESULT_OK
 * once saving completes. onCreate builds the view model from the launching intent before
 * setContent, so the composables below find that stored instance instead of creating their own.
 * ActivityContent picks a screen from the view model's uiState flow. The form reads the title,
 * message and validity LiveData, and the save button calls back into the view model.
 */
package com.renralio.messages.template.edit

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.imePadding
import com.renralio.R

class TemplateChatEditActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before setContent. TemplateChatEditScreen reads this field directly
     * rather than the viewModel() parameter, and both point to the same stored instance.
     */
    private lateinit var viewModel: TemplateChatEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The custom factory hands the launching intent to the view model. The provider keeps the
        // instance in the activity's ViewModelStore, so the factory only runs when no instance is
        // stored yet, and the instance survives configuration changes.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TemplateChatEditViewModel(intent) as T
            }
        }).get(TemplateChatEditViewModel::class.java)

        setContent {
            MaterialTheme {
                Screen()
            }
        }
    }

    /**
     * 전체 화면
     */
    @Composable
    fun Screen() {
        Column {
            // The navigation button finishes without calling setResult, so the caller gets the
            // default RESULT_CANCELED. Its content is empty, so it draws nothing but still takes
            // taps.
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.templates_chat_detail_title))
                },
                navigationIcon = {
                    IconButton(
                        onClick = { finish() },
                        content = {}
                    )
                },
                backgroundColor = Color.White,
                contentColor = Color.Black,
            )
            ActivityContent()
        }
    }

    /**
     * 액티비티 콘텐츠 (상태에 따른 화면)
     */
    @Composable
    fun ActivityContent(model: TemplateChatEditViewModel = viewModel()) {
        // Each new uiState value recomposes this function and picks the branch again.
        val uiState by model.uiState.collectAsState()
        // Mirrors the Ready state's loading flag so the form and save button can show saving in
        // progress.
        var loading by remember { mutableStateOf(false) }

        when (uiState) {
            is TemplateChatEditUiState.Loading -> {
                LoadingState()  // 1. 화면의 메시지 로딩 중
            }
            is TemplateChatEditUiState.Ready -> {
                loading = (uiState as TemplateChatEditUiState.Ready).loading
                TemplateChatEditScreen(
                    isLoading = loading,
                    onSaveTemplateChat = { model.onSaveTemplateChat() },
                )  // 2. 초기화면
            }
            is TemplateChatEditUiState.SaveError -> {
                // SaveError shows nothing below the app bar.
                ErrorState()  // 4. 에러 화면
            }
            is TemplateChatEditUiState.SaveCompleted -> {
                // Reached when saving has finished. The caller receives RESULT_OK, and the
                // activity closes.
                setResult(RESULT_OK)
                finish()  // 3. 메시지 서버 저장 완료 화면
            }
            else -> {
                /** no-op */
            }
        }
    }

    /**
     * 1. 화면의 메시지 로딩 중
     */
    @Composable
    private fun LoadingState() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }

    /**
     * 2-1. 에러 상태 (아무것도 표시하지 않음)
     */
    @Composable
    private fun ErrorState() {
    }

    /**
     * 2. 초기화면
     */
    @Composable
    fun TemplateChatEditScreen(
        isLoading: Boolean,
        onSaveTemplateChat: () -> Unit
    ) {
        // Empty strings and false are only the starting values until the LiveData emits. Because
        // of the false start, the save button begins disabled.
        val title by viewModel.chatTemplateTitle.observeAsState("")
        val message by viewModel.chatTemplateMessage.observeAsState("")
        val isFormValid by viewModel.isFormValid().observeAsState(false)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .verticalScroll(rememberScrollState())
                .imePadding()
        ) {
            OutlinedTextField(
                value = title,
                onValueChange = {
                    if (it.length <= 30) {
                        viewModel.onChatTemplateTitleChange(it)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                placeholder = { Text(text = stringResource(R.string.templates_chat_detail_title_placeholder)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The message has no length check here. maxLines only limits how many lines show at
            // once inside the 280dp field.
            OutlinedTextField(
                value = message,
                onValueChange = { viewModel.onChatTemplateMessageChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp),
                placeholder = { Text(text = stringResource(R.string.templates_chat_detail_content_placeholder)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                maxLines = 8,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The button is passed both validity and loading, so it is disabled while the form is
            // invalid or a save is running.
            SaveButton(canSubmit = isFormValid, isLoading, onSaveTemplateChat)
        }
    }

    @Composable
    private fun SaveButton(canSubmit: Boolean, isLoading: Boolean, onSaveAction: () -> Unit) {
        // The same condition that enables clicking picks the colors. When the button is enabled it
        // shows a primary-to-secondary gradient; when disabled it shows a flat paleGrey, since
        // both gradient stops are equal.
        val colors = if (canSubmit && !isLoading) listOf(
            MaterialTheme.colors.primary,
            MaterialTheme.colors.secondary,
        ) else listOf(
            colorResource(id = R.color.paleGrey),
            colorResource(id = R.color.paleGrey),
        )
        // clip comes before clickable and background, so both the press ripple and the gradient
        // are cut to the 8dp rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 56.dp) // 최소 높이 56dp
                .clip(RoundedCornerShape(8.dp)) // 모서리를 둥글게 자르기
                .clickable(enabled = canSubmit && !isLoading) {
                    onSaveAction()
                }
                .background(
                    brush = Brush.horizontalGradient(
                        colors = colors
                    )
                ),
            contentAlignment = Alignment.Center, // 자식요소를 중앙 정렬
        ) {
            // While loading, a spinner replaces the label. Clicks are already disabled by the same
            // flag, so the save cannot be started twice.
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                Text(text = stringResource(id = R.string.common_button_save), color = Color.White)
            }
        }
    }

    /**
     * Draws the idle form with a no-op save. It reads its fields from the activity's view model.
     */
    @Composable
    fun TemplateChatEditScreenPreview() {
        TemplateChatEditScreen(isLoading = false, onSaveTemplateChat = {})
    }

     /**
      * Shows the enabled gradient button. Because showBackground is false, the white
      * backgroundColor is not drawn.
      */
     @Preview(backgroundColor = 0xFFFFFFFF, showBackground = false)
     @Composable
     fun SaveButtonPreview() {
         SaveButton(canSubmit = true, isLoading = false, onSaveAction = {})
     }

     /**
      * Shows the button in its saving state: a spinner over the gradient, with clicks disabled.
      */
     @Preview(backgroundColor = 0xFFFFFFFF, showBackground = false)
     @Composable
     fun SaveButtonLoadingPreview() {
         SaveButton(canSubmit = true, isLoading = true, onSaveAction = {})
     }
}
