/*
 * Collects a candidate's name and an optional square avatar during sign-in, then saves both and
 * moves on. Tapping the avatar opens a content picker, and the picked image is passed to UCrop,
 * whose result comes back through onActivityResult and is shown as a circle. Next sends the name
 * and the cropped file to the view model shared with the activity. The view model's
 * userAttributeUpdated result then drives the loading and error states, and the move to the next
 * screen. The awaitingSave flag links the click listener to that observer.
 */
package com.renralio.signin.candidate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import coil.load
import coil.transform.CircleCropTransformation

import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.model.Result
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentEnterBaseInformationBinding
import com.yalantis.ucrop.UCrop

import java.io.File

import kotlinx.coroutines.launch

class CandidateEnterBaseInformation :
    Fragment(R.layout.fragment_enter_base_information) {

    private lateinit var binding: FragmentEnterBaseInformationBinding
    /**
     * Holds the URI of the last successful crop. It stays null until a crop succeeds, which keeps
     * the photo optional.
     */
    private var croppedFileUri: Uri? = null

    /** True between a tap on Next and the success it leads to. */
    private var awaitingSave = false
    /**
     * Scoped to the activity, so its LiveData outlives this fragment's view and can replay an old
     * result when the view is rebuilt.
     */
    private val viewModel: SigninCandidateViewModel by activityViewModels()

    private val getContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // The name is fixed, so each crop overwrites the same file in the cache directory.
                val destinationFileName = "avatar-cropped.jpg"
                val filename: File = binding.root.context.cacheDir.let { File(it, destinationFileName) }


                // The 1:1 ratio with free-style cropping off forces a square avatar.
                UCrop.of(it, filename.toUri()).withAspectRatio(1f, 1f).withOptions(
                    UCrop.Options().apply {
                        setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        setFreeStyleCropEnabled(false)
                        setHideBottomControls(true)
                    }
                ).start(requireActivity(), this, REQUEST_CODE_CROP)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterBaseInformationBinding.bind(view)

        view.applyInsetToBottomPadding()

        binding.name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Next is enabled only while the name field is not empty.
                binding.nextButton.isEnabled = !s.isNullOrEmpty()
            }
        })

        binding.nextButton.setOnClickListener {
            Analytics.trackCandidate(
                CandidateEvent.Onboarding_Informations,
                mapOf("withPhoto" to (croppedFileUri != null))
            )

            // Set before saving so that only a Success following this tap navigates, not a Success
            // replayed to a new observer.
            awaitingSave = true
            viewModel.saveInformation(
                name = binding.name.text.toString(),
                file = croppedFileUri?.toFile()
            )
        }

        binding.avatar.setOnClickListener {
            getContent.launch("image/*")
        }

        viewModel.userAttributeUpdated.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading -> {
                    binding.error.visibility = View.GONE
                    binding.root.isEnabled = false
                    // Entering the loading state here also hides any earlier error.
                    binding.nextButton.setLoading()
                }
                is Result.Error -> {
                    binding.error.visibility = View.VISIBLE
                    binding.error.text = it.errorMessage
                    binding.root.isEnabled = true
                    // Restores the button label that setLoading replaced.
                    binding.nextButton.setLoadingFinished(R.string.introduce_yourself_button)
                }
                is Result.Success -> if (awaitingSave) {
                    awaitingSave = false
                    findNavController().navigate(
                        CandidateEnterBaseInformationDirections.enterAdditionalInfo()
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled crops and results with other request codes are ignored.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            // If the result carries no Intent, the earlier crop is kept.
            croppedFileUri = data?.let { UCrop.getOutput(it) } ?: croppedFileUri
            lifecycleScope.launch {
                // croppedFileUri holds the output of the last successful crop.
                croppedFileUri?.let { setImageUri(it) }
            }
        }
    }

    private fun setImageUri(imageUri: Uri) {
        binding.avatar.load(imageUri) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
    }

    companion object {
        /**
         * It must match the code passed to UCrop.start, or the crop result will not be recognised.
         */
        private const val REQUEST_CODE_CROP = 43
    }
}
