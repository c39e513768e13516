/*
 * A text button paired with a progress spinner. The layout is inflated into this ConstraintLayout,
 * and the click listener, enabled state and label all live on the inner text view. Callers call
 * setLoading, which blanks and disables the text, then restore it with a setLoadingFinished
 * overload.
 */
package com.renralio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renralio.R

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    val progressBar: ProgressBar
    val textView: TextView

    init {
        inflate(context, R.layout.view_loading_button, this)

        progressBar = findViewById(R.id.loading)
        textView = findViewById(R.id.next)

        // Styled attributes are skipped in the layout editor preview. When they are read, the text
        // view defaults to enabled.
        if (!isInEditMode) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton)

            attributes.getText(R.styleable.ProgressButton_text)?.let { text -> textView.text = text }
            textView.isEnabled = attributes.getBoolean(R.styleable.ProgressButton_enabled, true)

            attributes.recycle()
        }
    }

    /**
     * Clicks go to the inner text view, so disabling it also blocks them.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        textView.setOnClickListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        textView.isEnabled = enabled
        // Disabling leaves the spinner's visibility unchanged.
        if (enabled) progressBar.isVisible = false
    }

    override fun isEnabled(): Boolean {
        return textView.isEnabled
    }

    fun setLoading() {
        progressBar.isVisible = true
        textView.text = ""
        textView.isEnabled = false
    }

    fun setLoadingFinished(@StringRes resId: Int) {
        progressBar.isVisible = false
        textView.setText(resId)
        textView.isEnabled = true
    }

    fun setLoadingFinished(text: CharSequence) {
        progressBar.isVisible = false
        textView.text = text
        textView.isEnabled = true
    }

    /**
     * This only hides the spinner. After setLoading, the text stays blank and disabled.
     */
    fun setLoadingFinished() {
        progressBar.isVisible = false
    }

    fun setText(text: Int) {
        textView.setText(text)
    }
}
