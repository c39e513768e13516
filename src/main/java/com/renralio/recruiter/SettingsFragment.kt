/*
 * Shows a recruiter's job offer as read from the activity-shared view model's refreshedOffer, and
 * lets the user toggle the job's status, edit single fields, share the job code or delete the
 * offer. Field edits happen in EditJobActivity, whose returned offer is handed to refreshOffer in
 * onActivityResult. The status toggle sends its change to the server in the background and updates
 * the view model locally without waiting for the reply.
 */
package com.renralio.recruiter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renralio.R
import com.renralio.createjob.EditJobActivity
import com.renralio.databinding.FragmentRecruiterSettingsBinding
import com.renralio.deleteOffer
import com.renralio.editOffer
import com.renralio.extentions.dateTimeFromString
import com.renralio.model.RecruiterOffer
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SettingsFragment : Fragment(R.layout.fragment_recruiter_settings) {

    /**
     * Bound on first access, which must come after the view exists because requireView throws
     * before then.
     */
    private val binding by lazy { FragmentRecruiterSettingsBinding.bind(requireView()) }
    /**
     * Scoped to the host activity, so the offer is shared with that activity and its other
     * fragments.
     */
    internal val viewModel: RecruiterOfferModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.jobStatus.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The result is discarded, so the local update below happens whether or not the
                // request succeeds.
                runCatching { editOffer(viewModel.offer.job_code, JSONObject().put("active", isChecked)) }
            }
            viewModel.refreshedOffer.value?.let { viewModel.refreshOffer(it.copy(active = isChecked)) }
            binding.statusSubtitle.setText(
                if (isChecked) R.string.recruiter_job_edit_status_enabled
                else R.string.recruiter_job_edit_status_disabled
            )
        }

        // Each row opens EditJobActivity on its own page; all use request code 1, which
        // onActivityResult matches.
        mapOf(
            binding.title to EditJobActivity.INFO_TITLE,
            binding.description to EditJobActivity.INFO_DESCRIPTION,
            binding.candidateQualification to EditJobActivity.INFO_CANDIDATE_QUALIFICATION,
            binding.startingDate to EditJobActivity.INFO_STARTING_DATE,
            binding.location to EditJobActivity.INFO_LOCATION,
            binding.questions to EditJobActivity.INFO_QUESTIONS,
        ).forEach { (view, page) ->
            view.setOnClickListener {
                // Taps do nothing until a refreshed offer has been loaded.
                viewModel.refreshedOffer.value?.let { offer ->
                    startActivityForResult(EditJobActivity.createIntent(it.context, page, offer), 1)
                }
            }
        }

        viewModel.refreshedOffer.observe(viewLifecycleOwner) { recruiterOffer ->
            binding.jobStatus.isChecked = recruiterOffer.active
            binding.titleField.text = recruiterOffer.title
            binding.descriptionField.text = recruiterOffer.description
            binding.candidateQualificationField.text = recruiterOffer.candidate_qualification
            binding.questionsField.text = recruiterOffer.questions.size.toString()
            // When start_date is null, the field keeps whatever text it already had.
            recruiterOffer.start_date?.let {
                binding.startingDateField.text = it.dateTimeFromString().toLocalDate()
                    .format(
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                    )
            }
            // Null parts are dropped, so street and area null with city "Lyon" and country
            // "France" gives "Lyon, France".
            recruiterOffer.run { listOfNotNull(street, city, area, country) }
                .joinToString(", ") {
                    it
                }.let { binding.locationField.text = it }

            binding.jobCodeField.text = recruiterOffer.job_code
            // Re-set on every emission so the click uses the latest offer; a null offer_url makes
            // the click do nothing.
            binding.jobCode.setOnClickListener {
                findNavController().navigate(
                    SettingsFragmentDirections.actionSettingsToShareJobCode(
                        recruiterOffer.title,
                        recruiterOffer.job_code,
                        recruiterOffer.offer_url ?: return@setOnClickListener
                    )
                )
            }
        }

        binding.delete.setOnClickListener {
            lifecycleScope.launch {
                runCatching {
                    // On failure the screen stays open with no message; only success closes the
                    // host activity.
                    withContext(Dispatchers.IO) { deleteOffer(viewModel.offer.job_code) }
                }.let {
                    if (it.isSuccess) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only successful results from the edit requests that carry a "job" extra are applied.
            requestCode == 1 && resultCode == Activity.RESULT_OK && data?.hasExtra("job") == true -> {
                data.getParcelableExtra<RecruiterOffer>("job")?.let { viewModel.refreshOffer(it) }
            }
        }
    }
}
