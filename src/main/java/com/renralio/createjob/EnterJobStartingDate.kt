/*
 * Lets the user pick a job starting date, either as a job-creation step or to edit an existing
 * offer. An offer passed under "job" switches to edit mode: edit title, hidden Skip, and the
 * offer's current date shown. Next gives the picked date to a hosting JobCreationFlow if present;
 * otherwise it saves through editOffer and returns the updated offer.
 */
package com.renralio.createjob

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.renralio.createjob.databinding.FragmentEnterJobStartingDateBinding
import com.renralio.editOffer
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.dateTimeFromString
import com.renralio.extentions.loadingActionButton
import com.renralio.extentions.toIso
import com.renralio.extentions.toLocalDate
import com.renralio.model.RecruiterOffer
import org.json.JSONObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class EnterJobStartingDate : Fragment(R.layout.fragment_enter_job_starting_date) {
    /**
     * Set in onAttach only when the host activity implements JobCreationFlow; stays null
     * otherwise, which selects the save path.
     */
    private var flow: JobCreationFlow? = null

    /**
     * Non-null only when created through edit, which stores the offer under this key.
     */
    private val job by lazy { arguments?.getParcelable<RecruiterOffer>("job") }

    lateinit var binding: FragmentEnterJobStartingDateBinding
    /**
     * Null until the user confirms a date in the picker; the offer's existing date is shown but
     * never copied here.
     */
    var selectedDate: LocalDate? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)

        flow = context as? JobCreationFlow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterJobStartingDateBinding.bind(view)

        binding.title.text = if (job != null) getString(R.string.edit_job_starting_date_title)
        else getString(R.string.enter_job_starting_date_title)

        view.applyInsetToBottomPadding()

        // Parses the stored start_date and shows it in the long localized form; nothing is shown
        // when any step yields null.
        binding.field.setText(job?.start_date?.dateTimeFromString()?.toLocalDate()?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)))

        binding.field.setOnClickListener {
            // The picker preselects today and its calendar range begins at the current time.
            val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(System.currentTimeMillis())
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setStart(System.currentTimeMillis())
                        .build()
                )
                .build()
            picker.addOnPositiveButtonClickListener {
                selectedDate = it.toLocalDate()
                binding.field.setText(
                    it.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                )
                // Next becomes enabled only from here, after a date is confirmed.
                binding.next.isEnabled = true
            }
            picker.show(childFragmentManager, picker.toString())
        }
        binding.skip.isVisible = job == null
        binding.skip.setOnClickListener { flow?.onJobStartingDate(selectedDate) }

        binding.next.setOnClickListener {
            // saveField runs only when the left side is null, as when no JobCreationFlow host is
            // attached.
            flow?.onJobStartingDate(selectedDate) ?: saveField()
        }
    }

    private fun saveField() {
        binding.error.text = null
        loadingActionButton(binding.loading, binding.next, true) {
            // If job is missing, the !! throws inside runCatching and ends in the error text.
            runCatching {
                editOffer(
                    job?.job_code!!,
                    JSONObject().put("start_date", selectedDate?.toIso())
                )
            }.onSuccess {
                // Returns RESULT_OK with a copy of the offer carrying the new ISO start_date, then
                // closes the activity.
                requireActivity().setResult(
                    Activity.RESULT_OK, Intent().putExtras(
                        bundleOf(
                            "job" to job?.copy(
                                start_date = selectedDate?.toIso()
                            )
                        )
                    )
                )
                requireActivity().finish()
            }.onFailure { binding.error.text = getString(R.string.edit_job_info_error) }
        }
    }

    companion object {
        fun edit(job: RecruiterOffer) = EnterJobStartingDate().apply {
            arguments = bundleOf("job" to job)
        }
    }
}
