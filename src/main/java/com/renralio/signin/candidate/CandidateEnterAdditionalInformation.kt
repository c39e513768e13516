/*
 * Collects a candidate's work availability, student status and search time from toggle buttons,
 * passes them to the activity-shared view model, and navigates once saving succeeds. onViewCreated
 * groups the toggles into three lists, which isFormValid and saveAdditionalInformation read. Every
 * toggle reports to onCheckedChanged, which keeps the two student toggles mutually exclusive and
 * enables the next button only when each group has a choice. The view model's event stream drives
 * the loading state and picks the destination after a successful save.
 */
package com.renralio.signin.candidate

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.renralio.candidateHome
import com.renralio.candidateSearchOffer
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.jobDetails
import com.renralio.offerDetail
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentCandidateEnterAdditionalInformationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CandidateEnterAdditionalInformation :
    Fragment(R.layout.fragment_candidate_enter_additional_information),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Scoped to the host activity, so searchedJob set by earlier sign-in screens is visible here.
     */
    private val viewModel: SigninCandidateViewModel by activityViewModels()
    private lateinit var binding: FragmentCandidateEnterAdditionalInformationBinding

    /**
     * Order matters: saveAdditionalInformation maps index 0, 1 and 2 to DAYS, NIGHTS and WEEKENDS.
     */
    private lateinit var availabilities: List<ToggleButton>
    /**
     * The "true" toggle must stay first, because saveAdditionalInformation reads studying from
     * first().
     */
    private lateinit var isStudent: List<ToggleButton>
    private lateinit var searchTimes: List<ToggleButton>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCandidateEnterAdditionalInformationBinding.bind(view)
        view.applyInsetToBottomPadding()

        availabilities = listOf(
            binding.workAvailabilityDays,
            binding.workAvailabilityNights,
            binding.workAvailabilityWe,
        )
        isStudent = listOf(
            binding.isStudentTrue,
            binding.isStudentFalse,
        )
        searchTimes = listOf(
            binding.workSearchTimePartTime,
            binding.workSearchTimeFullTime,
        )

        binding.nextButton.setOnClickListener {
            saveAdditionalInformation()
        }
        availabilities.forEach {
            it.setOnCheckedChangeListener(this)
        }
        isStudent.forEach {
            it.setOnCheckedChangeListener(this)
        }
        searchTimes.forEach {
            it.setOnCheckedChangeListener(this)
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.Loading -> {
                    // Loading disables the root and shows the button's spinner. An error
                    // re-enables the root and restores the button label so the user can retry.
                    binding.root.isEnabled = false
                    binding.nextButton.setLoading()
                }
                is Event.SaveAdditionalInfoError -> {
                    binding.root.isEnabled = true
                    binding.nextButton.setLoadingFinished(
                        R.string.onboarding_info_button
                    )
                }
                is Event.SaveAdditionalInfoSuccess -> {
                    val searchedJob = viewModel.searchedJob
                    // A null job, null code or blank code such as " " all fall through to the
                    // offer search screen.
                    val jobCode = searchedJob?.jobCode?.takeIf { it.isNotBlank() }
                    if (jobCode != null) {
                        redirectToJobDetail(jobCode)
                    } else {
                        redirectToSearchOffer()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Setting the other student toggle to false re-enters this listener with checked false, which
     * only re-runs validation. Unchecking the selected student toggle leaves neither checked, so
     * the button is disabled.
     */
    override fun onCheckedChanged(cb: CompoundButton?, checked: Boolean) {
        when(cb?.id){
            R.id.is_student_true -> {
                if(checked){
                    binding.isStudentFalse.isChecked = false
                }
            }
            R.id.is_student_false -> {
                if (checked){
                    binding.isStudentTrue.isChecked = false
                }
            }
        }
        binding.nextButton.isEnabled = isFormValid()
    }

    /**
     * For example, Nights, No and Full time checked gives true, while any group with nothing
     * checked gives false.
     */
    private fun isFormValid(): Boolean =
        availabilities.any { it.isChecked } && isStudent.any { it.isChecked } && searchTimes.any { it.isChecked }

    private fun saveAdditionalInformation() {
        // With days and weekends checked this yields ["DAYS", "WEEKENDS"]. Unchecked toggles map
        // to null and are dropped.
        val availability = availabilities.mapIndexedNotNull { index, toggleButton ->
            when(index){
                0 -> "DAYS".takeIf { toggleButton.isChecked }
                1 -> "NIGHTS".takeIf { toggleButton.isChecked }
                2 -> "WEEKENDS".takeIf { toggleButton.isChecked }
                else -> null
            }
        }
        // The form check ensures one student toggle is checked, so false here means the "false"
        // toggle was picked.
        val studying = isStudent.first().isChecked
        val searchTime =  searchTimes.mapIndexedNotNull { index, toggleButton ->
            when(index){
                0 -> "PARTTIME".takeIf { toggleButton.isChecked }
                1 -> "FULLTIME".takeIf { toggleButton.isChecked }
                else -> null
            }
        }
        viewModel.saveAdditionalInformation(availability, studying, searchTime)
    }

    private fun redirectToJobDetail(jobCode: String) {
        // jobDetails runs on the IO dispatcher, and the coroutine is cancelled with the fragment's
        // lifecycle. A null offer falls back to offer search.
        lifecycleScope.launch {
            val offer = withContext(Dispatchers.IO) {
                jobDetails(jobCode)
            }
            if (offer != null) {
                // The stack puts candidate home beneath the offer detail, so Back from the detail
                // lands on home. finishAndRemoveTask then closes the sign-in task.
                TaskStackBuilder.create(requireActivity())
                    .addNextIntent(requireContext().candidateHome())
                    .addNextIntent(requireContext().offerDetail(offer))
                    .startActivities()
                requireActivity().finishAndRemoveTask()
            } else {
                redirectToSearchOffer()
            }
        }
    }

    private fun redirectToSearchOffer() {
        // The stack holds only the offer search screen, and the sign-in task is removed
        // afterwards.
        TaskStackBuilder.create(requireActivity())
            .addNextIntent(requireContext().candidateSearchOffer())
            .startActivities()
        requireActivity().finishAndRemoveTask()
    }

}
