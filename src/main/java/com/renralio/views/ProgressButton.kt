/*
 * A button text view paired with a progress bar that can be animated from empty to full over a set
 * time. Enabling fills the bar and disabling empties it. startProgress runs an ObjectAnimator on
 * the bar's progress property, and stopProgress cancels it and leaves the bar full.
 */
package com.renralio.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.renralio.R

class ProgressButton @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  private val progressBar: ProgressBar

  private val textView: MaterialTextView

  private var animator: ObjectAnimator? = null

  init {
    inflate(context, R.layout.view_progress_button, this)

    progressBar = findViewById(R.id.progress_bar)
    textView = findViewById(R.id.text_view_button)
  }

  /**
   * Hands the inner text view to the caller for styling and returns it.
   */
  fun applyOnButton(block: (MaterialTextView) -> Unit) =
    textView.apply {
      block(this)
    }

  fun setProgress(progress: Int, max: Int) {
    progressBar.progress = progress
    progressBar.max = max
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    textView.isEnabled = enabled

    progressBar.progress = if (enabled) progressBar.max else 0
  }

  /**
   * Animates the progress bar from zero to full over the given number of seconds
   */
  fun startProgress(seconds: Long) {
    val millis = seconds * 1000
    // Max is set in milliseconds, so 3 seconds animates progress from 0 to 3000. Inputs above
    // 2,147,483 seconds wrap when converted to Int.
    setProgress(0, millis.toInt())
    animator = ObjectAnimator
      .ofInt(progressBar, "progress", progressBar.progress, progressBar.max)
      .apply {
        duration = millis
        start()
      }
  }

  fun stopProgress() {
    animator?.cancel()
    progressBar.progress = progressBar.max
  }
}
