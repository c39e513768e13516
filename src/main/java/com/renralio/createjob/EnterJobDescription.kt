/*
 * Collects a job's description text in one of two modes, chosen by the host. If the host activity
 * is a JobCreationFlow, the entered text is handed to the flow. Otherwise the fragment edits the
 * offer passed through edit(): it sends the new description with editOffer, returns the updated
 * offer as the activity result and finishes. The field is prefilled from the offer's description
 * or from the flow's generated description, and the Next button stays enabled only while the field
 * holds text.
 */
package com.renralio.createjob

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renralio.editOffer
import com.renralio.createjob.databinding.FragmentEnterJobDescriptionBinding
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.loadingActionButton
import com.renralio.model.RecruiterOffer
import org.json.JSONObject

class EnterJobDescription :
    Fragment(R.layout.fragment_enter_job_description) {
  companion object {
    /**
     * The offer is stored under "job", and the lazy job property reads it back; its presence
     * switches the title to edit mode and supplies the prefill.
     */
    fun edit(job: RecruiterOffer): EnterJobDescription =
        EnterJobDescription().apply { arguments = bundleOf("job" to job) }
  }

  /**
   * This is null when the host does not implement JobCreationFlow, which sends onTextEntered to
   * saveField instead.
   */
  private var flow: JobCreationFlow? = null
  private lateinit var binding: FragmentEnterJobDescriptionBinding

  /**
   * This is null when the fragment was created without edit(), so a later save fails at
   * requireNotNull.
   */
  private val job: RecruiterOffer? by lazy { arguments?.getParcelable("job") }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    flow = context as? JobCreationFlow
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view,
                        savedInstanceState)
    binding = FragmentEnterJobDescriptionBinding.bind(view)

    binding.title
        .setText(if (job != null) R.string.edit_job_description_title else R.string.enter_job_description_title)
    view.applyInsetToBottomPadding()

    // The offer's own description wins over the generated one; if both are null the field starts
    // empty.
    binding.field
        .setText(job?.description ?: flow?.generatedDescription)
    binding.field.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?,
                                     start: Int,
                                     count: Int,
                                     after: Int) {}

      override fun onTextChanged(s: CharSequence?,
                                 start: Int,
                                 before: Int,
                                 count: Int) {
        binding.error.text = null
        // Whitespace-only input counts as text here, so it still enables Next.
        binding.next.isEnabled = !s.isNullOrEmpty()
      }
    })
    // Returning true consumes every editor action, even when Next is disabled or the action is not
    // Done.
    binding.field.setOnEditorActionListener { _,
                                              actionId,
                                              _
      ->
      if (binding.next.isEnabled) {
        when (actionId) {
          EditorInfo.IME_ACTION_DONE -> onTextEntered(binding.field.text.toString())
        }
      }
      true
    }
    // The watcher was attached after the prefill, so the initial enabled state has to be set by
    // hand.
    binding.next.isEnabled = !binding.field.text.isNullOrEmpty()
    binding.next.setOnClickListener { onTextEntered(binding.field.text.toString()) }

    // The warning depends only on whether the flow has a generated description, not on which text
    // was actually prefilled.
    binding.generatedDescriptionWarning.visibility =
        if (flow?.generatedDescription.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  // Without a creation flow the fragment edits an existing offer directly.
  private fun onTextEntered(text: String) {
    val flow = flow
    if (flow != null) {
      flow.onJobDescriptionEntered(text)
    } else {
      saveField(text)
    }
  }

  private fun saveField(text: String) = binding.run {
    error.text = null
    loadingActionButton(
        loading,
        next,
        true,
    ) {
      runCatching {
        // A missing offer or job code throws here, and runCatching turns it into the error
        // message. Only the description key is sent.
        editOffer(requireNotNull(job?.job_code),
                  JSONObject().put("description",
                                   text))
      }.onSuccess {
        requireActivity().apply {
          // The result carries a copy of the offer with just the description replaced.
          setResult(Activity.RESULT_OK,
                    Intent().putExtras(bundleOf("job" to job?.copy(description = text))))
          finish()
        }
      }.onFailure { error.text = getString(R.string.edit_job_info_error) }
    }
  }
}
