/*
 * Lets a candidate edit three settings with toggle buttons: availability, student status and
 * search time. The settings are then saved as user attributes. onCreate groups the toggles into
 * three lists and sends every toggle change through onCheckedChanged. It also fills in the toggles
 * from the stored user when there is one. Each change decides whether the next button is enabled,
 * which needs at least one checked toggle in each group. Pressing next turns the checked toggles
 * into names by list position and sends them in a coroutine. It then saves the authenticated user
 * to the repository and closes the screen, or restores the button on failure.
 */
package com.renralio.candidate

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renralio.RenralioApp
import com.renralio.R
import com.renralio.getAuthUser
import com.renralio.model.AmazonAttribute
import com.renralio.model.Availability
import com.renralio.model.SearchTime
import com.renralio.model.User
import com.renralio.signin.databinding.FragmentCandidateEnterAdditionalInformationBinding
import com.renralio.updateUserAttributes
import kotlinx.coroutines.launch

class EditAdditionalInfoActivity : AppCompatActivity(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: FragmentCandidateEnterAdditionalInformationBinding
    /**
     * Order matters: saveAdditionalInformation maps index 0, 1 and 2 to DAYS, NIGHTS and WEEKENDS.
     */
    private lateinit var availabilities: List<ToggleButton>
    /**
     * Index 0 is the "true" toggle, and saving reads only first() as the student flag.
     */
    private lateinit var isStudent: List<ToggleButton>
    private lateinit var searchTimes: List<ToggleButton>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCandidateEnterAdditionalInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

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

        binding.nextButton.setOnClickListener { saveAdditionalInformation() }

        availabilities.forEach { it.setOnCheckedChangeListener(this) }
        isStudent.forEach { it.setOnCheckedChangeListener(this) }
        searchTimes.forEach { it.setOnCheckedChangeListener(this) }

        // Listeners are attached before this point, so each isChecked assignment in setupToggles
        // fires onCheckedChanged and the next button's state matches the prefilled values.
        val user = (application as RenralioApp).userRepository.getUser()
        if (user != null) setupToggles(user)
    }

    override fun onCheckedChanged(cb: CompoundButton?, checked: Boolean) {
        // The two student toggles exclude each other, while availability and search time toggles
        // may be checked together. Unchecking the partner toggle calls this method again with
        // checked false, which only rechecks validity. Tapping the checked student toggle leaves
        // neither checked and disables next.
        when (cb?.id) {
            R.id.is_student_true -> if (checked) binding.isStudentFalse.isChecked = false
            R.id.is_student_false -> if (checked) binding.isStudentTrue.isChecked = false
        }
        binding.nextButton.isEnabled = isFormValid()
    }

    private fun setupToggles(user: User) {
        binding.workAvailabilityDays.isChecked = user.availabilities.contains(Availability.DAYS)
        binding.workAvailabilityNights.isChecked = user.availabilities.contains(Availability.NIGHTS)
        binding.workAvailabilityWe.isChecked = user.availabilities.contains(Availability.WEEKENDS)
        binding.isStudentTrue.isChecked = user.student
        binding.isStudentFalse.isChecked = !user.student
        binding.workSearchTimePartTime.isChecked = user.searchTimes.contains(SearchTime.PARTTIME)
        binding.workSearchTimeFullTime.isChecked = user.searchTimes.contains(SearchTime.FULLTIME)
    }

    private fun isFormValid(): Boolean {
        return availabilities.any { it.isChecked } &&
            isStudent.any { it.isChecked } &&
            searchTimes.any { it.isChecked }
    }

    private fun saveAdditionalInformation() {
        // Example: with days and weekends checked, this gives ["DAYS", "WEEKENDS"]. The index
        // bound drops any toggle beyond the name list.
        val availability = availabilities.mapIndexedNotNull { index, toggle ->
            val shiftNames = listOf("DAYS", "NIGHTS", "WEEKENDS")
            if (toggle.isChecked && index < shiftNames.size) shiftNames[index] else null
        }
        val student = isStudent.first().isChecked
        val searchTime = searchTimes.mapIndexedNotNull { index, toggle ->
            val searchNames = listOf("PARTTIME", "FULLTIME")
            if (toggle.isChecked && index < searchNames.size) searchNames[index] else null
        }

        // Errors inside runCatching reach onFailure. invokeOnCompletion also restores the button
        // when the job ends with a throwable, cancellation included.
        lifecycleScope.launch {
            runCatching {
                showLoadingState()

                updateUserAttributes(
                    listOf(
                        AmazonAttribute("availabilities", availability),
                        AmazonAttribute("student", student),
                        AmazonAttribute("search_time", searchTime)
                    )
                )

                // The repository is updated only when a user is returned, but a null result still
                // counts as success and closes the screen.
                val user = getAuthUser()
                if (user != null) {
                    (application as RenralioApp).userRepository.save(user)
                }
            }.onFailure { showErrorState() }
                .onSuccess { finish() }
        }.invokeOnCompletion { throwable ->
            if (throwable != null) showErrorState()
        }
    }

    private fun showLoadingState() {
        binding.nextButton.setLoading()
    }

    private fun showErrorState() {
        binding.nextButton.setLoadingFinished(R.string.introduce_yourself_button)
    }
}
