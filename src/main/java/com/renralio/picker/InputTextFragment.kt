/*
 * Collects a line or block of text whose starting value, input type and minimum line count come
 * from fragment arguments, and passes it to the host Context, which must implement Callback. Next
 * is enabled only while the field is non-empty. Tapping Next switches to the loading state before
 * calling onTextEntered, and showErrorState reverses that state. The Done key also calls
 * onTextEntered, but only while Next is enabled and without entering the loading state.
 */
package com.renralio.picker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.renralio.R
import com.renralio.databinding.FragmentInputTextBinding
import com.renralio.model.Result
import dev.chrisbanes.insetter.applyInsetter
import kotlin.text.trim

class InputTextFragment : InputFragment() {

    override val layout = R.layout.fragment_input_text

    interface Callback : InputFragment.Callback {
        override fun onSkip() {}

        override fun onContinueDesktop() {}

        fun onTextEntered(fragment: InputTextFragment, userInput: String)
    }

    private lateinit var callback: Callback
    private lateinit var binding: FragmentInputTextBinding
    /**
     * Captured from the button in onViewCreated, so that showErrorState can restore it after
     * showLoadingState clears the text.
     */
    private var nextLabel: CharSequence = ""
    private val userInput by InputTextFragmentArgument(this,
        "input"
    )
    // The "inputType" argument holds an integer resource id, resolved here to the actual input type.
    private val inputType by lazy {
        resources.getInteger(arguments?.getInt("inputType") ?: Int.MIN_VALUE)
    }
    private val minLines by lazy {
        // Defaults to 1 when either the key or the whole arguments bundle is absent.
        arguments?.getInt("minLines", 1) ?: 1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as Callback
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInputTextBinding.bind(view)
        nextLabel = binding.next.text
        binding.field.setText(userInput)
        binding.field.inputType = inputType
        binding.field.minLines = minLines
        // This is a bitwise test, so the multi-line flag is found even when it is combined with a
        // class and a variation.
        if ((inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            binding.field.isSingleLine = false
        }
        binding.field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Disables Next again whenever the field is emptied.
                binding.next.isEnabled = !s.isNullOrEmpty()
            }
        })
        // Strips surrounding whitespace from e-mail addresses as they are typed.
        binding.field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str != str.trim() && inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    binding.field.setText(str.trim())
                    binding.field.setSelection(str.trim().length)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Returns true for every action, so every editor action is consumed here.
        binding.field.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (binding.next.isEnabled && actionId == EditorInfo.IME_ACTION_DONE)
                callback.onTextEntered(this, binding.field.text.toString())
            true
        })
        // Adds the navigation bar inset to the button's margin so that it is not drawn under the
        // system bar.
        binding.next.applyInsetter {
            type(
                navigationBars = true
            ) {
                margin()
            }
        }

        binding.next.setOnClickListener {
            showLoadingState()
            callback.onTextEntered(this, binding.field.text.toString())
        }
    }

    /**
     * Clearing the label leaves room for the visible loading indicator, and the root and Next stay
     * disabled until showErrorState is called.
     */
    fun showLoadingState() {
        binding.error.visibility = View.GONE
        binding.root.isEnabled = false
        binding.next.isEnabled = false
        binding.next.text = ""
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * Re-enables Next whatever the field holds and restores the label it had when the view was created.
     */
    fun showErrorState(error: Result.Error) {
        binding.error.visibility = View.VISIBLE
        binding.error.text = error.errorMessage
        binding.root.isEnabled = true
        binding.next.isEnabled = true
        binding.next.text = nextLabel
        binding.loading.visibility = View.GONE
    }
}
