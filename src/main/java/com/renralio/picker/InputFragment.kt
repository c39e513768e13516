/*
 * Base fragment for an input screen whose layout a subclass supplies through layout. onCreateView
 * inflates that layout, then onViewCreated pads the root for the status bar and fills its texts,
 * icons and visibilities from the fragment's argument bundle, which each property here reads
 * lazily on first access.
 */
package com.renralio.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import com.renralio.R
import com.renralio.extentions.argument
import dev.chrisbanes.insetter.applyInsetter

abstract class InputFragment : Fragment() {
    private val title: Int by argument<Int>("title")
    internal val hint: Int by argument<Int>("hint")
    private val buttonText by lazy {
        // A missing key yields the given default and missing arguments fall back to the same
        // string, so the button always gets text.
        arguments?.getInt("buttonText", R.string.enter_your_email_button) ?: R.string.enter_your_email_button
    }
    /**
     * Missing keys or arguments read as 0, which onViewCreated treats as unset, keeping the
     * layout's own hint or icon.
     */
    private val hintInput by lazy { arguments?.getInt("hintInput") ?: 0 }
    private val homeButton by lazy { arguments?.getInt("homeButton") ?: 0 }
    private val skipable by lazy { arguments?.getBoolean("skipable") ?: false }
    private val desktop by lazy { arguments?.getBoolean("desktop") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        view.findViewById<MaterialTextView>(R.id.title).setText(title)
        view.findViewById<TextView>(R.id.next).setText(buttonText)
        // The layout may omit field_hint; the other lookups here expect their views to exist.
        view.findViewById<MaterialTextView>(R.id.field_hint)?.setText(hint)
        view.findViewById<View>(R.id.skip).visibility = if (skipable) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.continue_computer).visibility = if (desktop) View.VISIBLE else View.GONE

        if (hintInput != 0) view.findViewById<TextView>(R.id.field).setHint(hintInput)
        if (homeButton != 0) view.findViewById<ImageView>(R.id.close).setImageResource(homeButton)
    }

    @get:LayoutRes
    abstract val layout: Int

    interface Callback {
        fun onSkip()
        fun onContinueDesktop()
    }
}
