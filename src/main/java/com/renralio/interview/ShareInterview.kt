/*
 * A bottom sheet that shows a job candidate's avatar and name, fetches a shareable link for that
 * candidate, and lets the user send it through the system share chooser. create packs the job code
 * and candidate into the arguments, and onViewCreated reads them back, starts the link fetch and
 * writes the result into the url view. The share button reads that view's text, so nothing can be
 * shared until a non-blank link has arrived. onClose runs only from onCancel.
 */
package com.renralio.interview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renralio.extentions.loadingActionButton
import com.renralio.getStoryShareLink
import com.renralio.interview.databinding.SheetShareInterviewBinding
import com.renralio.largeImage
import com.renralio.model.JobCandidate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

typealias OnClose = () -> Unit

class ShareInterview : BottomSheetDialogFragment() {

    /**
     * Set by the caller and invoked only from onCancel, so dismissing the sheet from code does not
     * trigger it.
     */
    var onClose: OnClose? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClose?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_share_interview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SheetShareInterviewBinding.bind(view)

        // If the candidate argument is missing, the sheet stays empty and the share button gets no
        // listener.
        arguments?.getParcelable<JobCandidate>("jobCandidate")?.let { candidate ->
            with(candidate) {
                binding.avatar.load(picture?.largeImage()) {
                    transformations(CircleCropTransformation())
                }
                binding.title.text = getString(R.string.share_candidate_title, name)
                binding.shareCandidateAction.text = getString(R.string.share_candidate_action, name)

                loadingActionButton(binding.loading, binding.url, false) {
                    // getStoryShareLink gives null on failure: the URL view is cleared and the
                    // error shown.
                    runCatching {
                        // A missing jobCode argument falls back to an empty string before the
                        // request is made.
                        getStoryShareLink(arguments?.getString("jobCode", "") ?: "", userId)
                    }.onSuccess {
                        // The view writes are moved to the main thread, whatever dispatcher the
                        // surrounding block runs on.
                        withContext(Dispatchers.Main) {
                            binding.url.text = it?.shareURL
                            // A null result and a null or empty shareURL both end here: the url
                            // text is cleared, so the share button does nothing.
                            if (it?.shareURL.isNullOrEmpty()) {
                                Toast.makeText(binding.root.context, R.string.common_error_message_unexpected, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                binding.shareCandidateAction.setOnClickListener {
                    // Blank text means the link has not loaded or failed, so the click is ignored.
                    binding.url.text?.takeIf { it.isNotBlank() }?.let { shareStory(it.toString()) }
                }
            }
        }
    }

    private fun shareStory(url: String) {
        ShareCompat.IntentBuilder.from(requireActivity())
            .setText(url)
            .setType("text/plain")
            .startChooser()
    }

    companion object {
        /**
         * These keys must match the ones read back in onViewCreated.
         */
        fun create(jobCode: String, jobCandidate: JobCandidate) =
            ShareInterview().apply {
                arguments = bundleOf(
                    "jobCandidate" to jobCandidate,
                    "jobCode" to jobCode
                )
            }
    }
}
