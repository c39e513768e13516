/*
 * Collects a recruiter's name and optional avatar, asks the activity-scoped
 * SigninRecruiterViewModel to save them, and moves to the company step once that save succeeds.
 * Picking an avatar takes two steps: the GetContent launcher returns a gallery URI, then UCrop
 * crops it square into the cache dir. onActivityResult stores the cropped file's URI and shows it
 * in the avatar view. A tap on Next sets awaitingSave before calling saveInformations, and the
 * userAttributeUpdated observer then drives the error text, the loading state and the navigation.
 */
package com.renralio.signin.recruiter

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.load
import coil.transform.CircleCropTransformation
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.model.Result
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentEnterBaseInformationBinding
import com.yalantis.ucrop.UCrop
import android.content.Intent
import kotlinx.coroutines.launch
import java.io.File

class RecruiterEnterInformation : Fragment(R.layout.fragment_enter_base_information) {

    private val viewModel: SigninRecruiterViewModel by activityViewModels()
    private lateinit var binding: FragmentEnterBaseInformationBinding
    private var croppedFileUri: Uri? = null

    /** True between a tap on Next and the success it leads to. */
    private var awaitingSave = false

    // Picks an image, then hands it to UCrop for a square crop into the cache dir
    val getContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // The file name is fixed, so every new crop overwrites the previous file at the
                // same path.
                val file = File(binding.root.context.cacheDir, "avatar-cropped.jpg")
                val options = UCrop.Options().apply {
                    setCompressionFormat(Bitmap.CompressFormat.JPEG)
                    setFreeStyleCropEnabled(false)
                    setHideBottomControls(true)
                }
                UCrop.of(uri, Uri.fromFile(file))
                    .withAspectRatio(1f, 1f)
                    .withOptions(options)
                    .start(requireActivity(), this, REQUEST_CODE_CROP)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterBaseInformationBinding.bind(view)
        view.applyInsetToBottomPadding()

        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Next is enabled only while the name has at least one character; clearing the
                // field disables it again.
                binding.nextButton.isEnabled = text != null && text.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.nextButton.setOnClickListener {
            awaitingSave = true
            // croppedFileUri comes from Uri.fromFile, a file-scheme URI that toFile can convert;
            // if no avatar was cropped, null is passed as the file.
            viewModel.saveInformations(binding.name.text.toString(), croppedFileUri?.toFile())
        }

        binding.avatar.setOnClickListener {
            getContent.launch("image/*")
        }

        viewModel.userAttributeUpdated.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Error -> {
                    binding.error.isVisible = true
                    binding.error.text = result.errorMessage
                    // Re-enables the screen that the Loading branch disabled, so the user can try
                    // again.
                    binding.root.isEnabled = true
                    binding.nextButton.setLoadingFinished(R.string.introduce_yourself_button)
                }
                is Result.Loading -> {
                    binding.error.isVisible = false
                    binding.root.isEnabled = false
                    binding.nextButton.setLoading()
                }
                is Result.Success -> if (awaitingSave) {
                    awaitingSave = false
                    findNavController()
                        .navigate(R.id.enterCompanyInformations)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this crop request is handled; a cancelled crop leaves the
        // previous avatar in place.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            // If UCrop gives no output URI, the previous crop is kept rather than cleared.
            croppedFileUri = data?.let { UCrop.getOutput(it) } ?: croppedFileUri
            lifecycleScope.launch {
                // croppedFileUri holds the output of the last successful crop.
                croppedFileUri?.let { setImageUri(it) }
            }
        }
    }

    private fun setImageUri(uri: Uri) {
        binding.avatar.load(uri) {
            crossfade(true)
            // Shows the square crop as a circle; the cropped file itself stays square.
            transformations(CircleCropTransformation())
        }
    }

    companion object {
        private const val REQUEST_CODE_CROP = 43
    }
}
