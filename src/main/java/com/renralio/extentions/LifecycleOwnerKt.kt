package com.renralio.extentions

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renralio.views.LoadingButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A clickable button that can show loading state.
 * @param loadingView The loading view.
 * @param cta The clickable button.
 * @param keepSameState If clickable button should keep same state after loading.
 * @param action lambda function to execute in background thread and return result in UI thread.
 */
fun LifecycleOwner.loadingActionButton(loadingView: View, cta: TextView, keepSameState: Boolean = true, action: suspend () -> Unit) {
    lifecycleScope.launch {
        // Saved before the label is cleared so it can be put back after the action.
        val originalLabel = cta.text
        loadingView.visibility = View.VISIBLE
        cta.isEnabled = false
        cta.text = ""
        // Only action runs off the main thread; the steps below run after it returns and are
        // skipped if it throws.
        withContext(Dispatchers.IO) {
            action()
        }
        // When false, the button stays disabled and blank; only the loading view is hidden.
        if (keepSameState) {
            cta.text = originalLabel
            cta.isEnabled = true
        }
        loadingView.visibility = View.GONE
    }
}

/**
 * A LoadingButton that can show loading state.
 * @param loadingButton The LoadingButton custom view.
 * @param keepSameState If clickable button should keep same state after loading.
 * @param action lambda function to execute in background thread and return result in UI thread.
 */
fun LifecycleOwner.loadingActionButton(loadingButton: LoadingButton, keepSameState: Boolean = true, action: suspend () -> Unit) {
    lifecycleScope.launch {
        // Read before setLoading so the original label can be handed back.
        val originalLabel = loadingButton.textView.text
        loadingButton.setLoading()
        withContext(Dispatchers.IO) {
            action()
        }
        if (keepSameState) {
            loadingButton.setLoadingFinished(originalLabel)
        } else {
            loadingButton.setLoadingFinished()
        }
    }
}
