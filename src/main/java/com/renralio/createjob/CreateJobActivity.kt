/*
 * Runs a multi-screen wizard that builds a job offer: each JobCreationFlow callback copies its
 * screen's input into the single CreateOffer held in infos, navigates forward and moves a step
 * counter shown by the progress bar. Back handling reverses the counter and navigates up, or asks
 * before abandoning on the first step. An optional company picture uploads in the background and
 * is joined before the offer is sent, so its key can reach infos. After createOffer succeeds, the
 * success screen can return the offer to the caller as the activity result.
 */
package com.renralio.createjob

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renralio.Analytics
import com.renralio.RecruiterEvent
import com.renralio.createjob.databinding.ActivityCreateJobBinding
import com.renralio.createOffer
import com.renralio.extentions.identityId
import com.renralio.extentions.toIso
import com.renralio.extentions.upload
import com.renralio.model.CreateOffer
import com.renralio.model.CreateQuestion
import com.renralio.model.WishlistItem
import com.renralio.model.toRecruiterOffer
import com.renralio.predictOffer
import dev.chrisbanes.insetter.applyInsetter
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateJobActivity : AppCompatActivity(), JobCreationFlow {

    /**
     * Lazy so the lookup runs only after setContentView has inflated the nav host.
     */
    private val navController: NavController by lazy { findNavController(R.id.nav_host_fragment) }

    /**
     * Ranges from 1 to MAX_STEPS and mirrors binding.progress; onBackPressed branches on it.
     * onLanguage does not advance it, so the language and title screens both count as step 1.
     */
    private var currentStep = 1
    /**
     * Never mutated in place; every callback replaces it with a copy carrying the new fields.
     */
    private var infos = CreateOffer()
    /**
     * Null when no avatar was chosen; onQuestions joins it so the picture key is in infos before
     * the offer is created.
     */
    private var pictureUpload: Job? = null

    private lateinit var binding: ActivityCreateJobBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateJobBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.progress.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.progress.max = MAX_STEPS
        binding.progress.progress = currentStep

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        navController.addOnDestinationChangedListener { _, destination, _ ->
        }
    }

    /**
     * The toolbar arrow goes through the same step logic as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The last step is the success screen, where the offer already exists, so it finishes without
     * confirmation. Otherwise the counter is lowered before navigateUp so the progress bar matches
     * the screen shown.
     */
    override fun onBackPressed() {
        when (currentStep) {
            1 -> {
                MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.create_job_cancel_dialog_message)
                    .setPositiveButton(R.string.create_job_cancel_dialog_delete) { _, _ ->
                        finish()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            MAX_STEPS -> {
                finish()
            }
            else -> {
                previousStep()
                navController.navigateUp()
            }
        }
    }

    // JobCreationFlow callbacks

    override fun onLanguage(language: String) {
        Analytics.trackRecruiter(RecruiterEvent.New_Offer_Start)
        infos = infos.copy(lang = language)
        navController.navigate(EnterJobLanguageDirections.needJobTitle())
    }

    override fun onJobTitleEntered(input: String) {
        infos = infos.copy(title = input)
        navController.navigate(EnterJobTitleDirections.needJobCompany())
        nextStep()
    }

    override fun onJobCompanyEntered(avatar: Uri?, name: String) {
        infos = infos.copy(company_name = name)

        if (avatar != null) {
            // Runs on Main so the write to infos happens on the main thread, like every other
            // write. Only the upload and the identity lookup move to IO. The stored value joins
            // identity and key, e.g. identity "abc" and key "pictures/123" give
            // "abc/pictures/123". Any failure leaves company_picture unchanged.
            pictureUpload = lifecycleScope.launch(Dispatchers.Main) {
                try {
                    val key = "pictures/${System.currentTimeMillis()}"
                    val result =
                        withContext(Dispatchers.IO) { upload(key, avatar.toFile(), StorageAccessLevel.PROTECTED) }
                    val identityId = withContext(Dispatchers.IO) { Amplify.Auth.identityId() ?: "" }
                    infos = infos.copy(company_picture = "$identityId/${result.key}")
                } catch (e: Exception) {
                    // The offer is created without a company picture.
                }
            }
        }

        // Navigation does not wait for the upload, so the user keeps going while it runs.
        navController.navigate(EnterJobCompanyDirections.needJobInfo())
        nextStep()
    }

    /**
     * A failed or null prediction leaves description, qualification and company description as
     * they were. When it succeeds, generatedDescription hands the predicted text to the
     * description screen. Navigation is launched on the main dispatcher whatever dispatcher the
     * caller used.
     */
    override suspend fun onJobInfoEntered(
        categories: List<String>,
        contractType: String,
        experienceLevel: String
    ) {
        infos = infos.copy(
            candidate_experience = experienceLevel,
            tags = categories,
            contract_type = contractType
        )

        val generated = runCatching { predictOffer(infos) }.getOrNull()
        if (generated != null) {
            infos = infos.copy(
                description = generated.description,
                candidate_qualification = generated.candidateQualification,
                company_description = generated.companyDescription
            )
        }

        lifecycleScope.launch(Dispatchers.Main) {
            navController.navigate(EnterJobInfoDirections.needJobDescription())
            nextStep()
        }
    }

    override fun onJobDescriptionEntered(input: String) {
        infos = infos.copy(description = input)
        navController.navigate(EnterJobDescriptionDirections.needJobLocation())
        nextStep()
    }

    override fun onJobLocationEntered(selectedAddress: Address) {
        // Coordinates are narrowed from Double to Float. The other Address fields can be null and
        // are stored as they are.
        val lat = selectedAddress.latitude.toFloat()
        val lon = selectedAddress.longitude.toFloat()
        val state = selectedAddress.adminArea
        val country = selectedAddress.countryName
        val countryCode = selectedAddress.countryCode
        val city = selectedAddress.locality
        val postalCode = selectedAddress.postalCode
        // Joins house number and street, e.g. "12" and "Main St" give "12 Main St". If the number
        // is missing the result is "Main St". If both are missing it is an empty string.
        val address = listOfNotNull(selectedAddress.subThoroughfare, selectedAddress.thoroughfare)
            .filterNot { it.isBlank() }
            .joinToString(separator = " ")

        infos = infos.copy(
            lat = lat,
            lng = lon,
            street = address,
            city = city,
            zip_code = postalCode,
            country = country,
            country_iso = countryCode,
            area = state
        )

        navController.navigate(EnterJobLocationDirections.needJobStartingDate())
        nextStep()
    }

    override fun onJobStartingDate(startingDate: LocalDate?) {
        // With no date chosen, start_date keeps its previous value.
        if (startingDate != null) {
            infos = infos.copy(start_date = startingDate.toIso())
        }

        navController.navigate(EnterJobStartingDateDirections.needJobSalary())
        nextStep()
    }

    /**
     * Either bound can be null, and both are stored unchanged.
     */
    override fun onSalary(from: Int?, to: Int?, currency: String, payPeriod: String) {
        infos = infos.copy(
            pay_currency = currency,
            pay_period = payPeriod,
            pay_min = from,
            pay_max = to
        )

        navController.navigate(EnterJobSalaryDirections.needInterviewQuestions())
        nextStep()
    }

    override suspend fun onQuestions(questions: List<String>) {
        Analytics.trackRecruiter(RecruiterEvent.New_Offer_Finish)
        // A no-op when no upload was started or it has already finished.
        pictureUpload?.join()
        // Ids are one-based by position, so two questions become "q1" and "q2".
        val questionsDto = questions.mapIndexed { index, value ->
            CreateQuestion("q${index + 1}", value)
        }
        infos = infos.copy(
            questions = questionsDto
        )

        val result = runCatching { createOffer(infos) }.getOrNull()
        // On failure nothing changes: the user stays on the questions screen and the counter stays
        // at 8. On success nextStep reaches MAX_STEPS before the success screen opens.
        if (result != null) {
            lifecycleScope.launch(Dispatchers.Main) {
                Analytics.trackRecruiter(RecruiterEvent.New_Offer_Uploaded)
                AppEventsLogger.newLogger(this@CreateJobActivity).logEvent("recruiter_publish_offer")
                nextStep()
                navController.navigate(EnterJobInterviewQuestionsDirections.onSuccess(result))
            }
        }
    }

    override fun onSearchCandidates(jobOffer: WishlistItem) {
        navController.navigate(
            JobCreateSuccessDirections.searchJobCandidates(jobOffer)
        )
    }

    /**
     * The caller receives the created offer, converted by toRecruiterOffer, under the "offer"
     * extra.
     */
    override fun onViewCandidates(jobOffer: WishlistItem) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("offer", jobOffer.toRecruiterOffer())
        )
        finish()
    }

    /**
     * Read by screens that need the language picked on the first screen.
     */
    override val currentLang: String get() {
        return infos.lang
    }

    override val generatedDescription: String get() {
        return infos.description
    }

    /**
     * Clamped at MAX_STEPS. At the final step the up arrow becomes a close icon, because
     * onBackPressed finishes there instead of going back.
     */
    private fun nextStep() {
        if (currentStep < MAX_STEPS) {
            currentStep++
        }
        if (currentStep == MAX_STEPS) {
            binding.toolbar.navigationIcon = getDrawable(R.drawable.ic_baseline_close_24)
        }
        binding.progress.progress = currentStep
    }

    /**
     * Never drops below 1, the step at which back asks for confirmation.
     */
    private fun previousStep() {
        if (currentStep > 1) {
            currentStep--
        }
        binding.progress.progress = currentStep
    }

    companion object {
        /**
         * Step 1 plus the eight nextStep calls, from the title screen through a successful
         * onQuestions, gives 9, the success screen.
         */
        private const val MAX_STEPS = 9
    }
}
