/*
 * Collects a job title, either as a step of job creation or to edit an existing offer. When the
 * host context is a JobCreationFlow, the entered title is passed to it. Otherwise the fragment
 * sends the title to editOffer for the job's code, and on success it returns the updated offer as
 * the activity result and finishes. The optional "job" argument, set by edit, picks the heading
 * and the prefilled text. Next is enabled only while the trimmed text is longer than
 * MIN_TITLE_LENGTH characters.
 */
package com.renralio.createjob

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renralio.createjob.databinding.FragmentEnterJobTitleBinding
import com.renralio.editOffer
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.loadingActionButton
import com.renralio.model.RecruiterOffer
import org.json.JSONObject

class EnterJobTitle : Fragment(R.layout.fragment_enter_job_title) {

    private var flow: JobCreationFlow? = null
    /**
     * Read lazily from the arguments. It is null when the fragment was not built through edit, and
     * that null selects the creation heading.
     */
    private val job: RecruiterOffer? by lazy { arguments?.getParcelable("job") }
    private lateinit var binding: FragmentEnterJobTitleBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        flow = context as? JobCreationFlow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterJobTitleBinding.bind(view)

        binding.title.setText(
            if (job == null) R.string.enter_job_title_title else R.string.edit_job_title_title
        )

        view.applyInsetToBottomPadding()

        // This runs before the watcher is attached, so the prefilled title does not go through the
        // length check.
        binding.field.setText(job?.title)

        binding.field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.error.text = null
                // The comparison is strict: a trimmed "Barman" has 6 characters and leaves Next
                // disabled, while "Barista" has 7 and enables it. Any change also clears a
                // previous save error.
                binding.next.isEnabled = text.toString().trim().length > MIN_TITLE_LENGTH
            }
        })

        // The listener returns true for every action, so the editor event is always consumed, even
        // when Next is disabled or the action is not DONE.
        binding.field.setOnEditorActionListener { _, actionId, _ ->
            if (binding.next.isEnabled && actionId == EditorInfo.IME_ACTION_DONE) {
                onTextEntered(binding.field.text.toString())
            }
            true
        }

        binding.next.setOnClickListener {
            onTextEntered(binding.field.text.toString())
        }
    }

    private fun onTextEntered(input: String) {
        // saveField runs when flow is null, or when its call yields null.
        flow?.onJobTitleEntered(input) ?: kotlin.run {
            saveField(input)
        }
    }

    private fun saveField(input: String) {
        binding.error.text = null
        loadingActionButton(binding.loading, binding.next, true) {
            val result = runCatching {
                // checkNotNull throws when job or its job_code is null, and runCatching turns that
                // into a failure, so the error text is shown.
                editOffer(checkNotNull(job?.job_code), JSONObject().put("title", input))
            }
            if (result.isSuccess) {
                requireActivity().setResult(
                    RESULT_OK, Intent().putExtras(bundleOf("job" to job?.copy(title = input)))
                )
                requireActivity().finish()
            }
            if (result.isFailure) {
                binding.error.text = getString(R.string.edit_job_info_error)
            }
        }
    }

    companion object {
        private const val MIN_TITLE_LENGTH = 6

        fun edit(job: RecruiterOffer): EnterJobTitle {
            return EnterJobTitle().apply {
                arguments = bundleOf("job" to job)
            }
        }
    }
}
