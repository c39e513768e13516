/*
 * Shows a company's name, description and logo, and lets the user replace the logo. Tapping the
 * logo opens an image picker, sends the chosen image to a crop step, uploads the cropped file to
 * protected storage, points the company record at it and reloads the record. loadAndDisplay fills
 * the views and the company field, and both the upload and the description navigation read that
 * field.
 */
package com.renralio.recruiter

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.load
import coil.transform.CircleCropTransformation
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.renralio.CropUri
import com.renralio.R
import com.renralio.databinding.FragmentEditCompanyInformationBinding
import com.renralio.editCompany
import com.renralio.extentions.identityId
import com.renralio.extentions.upload
import com.renralio.getCompany
import com.renralio.mediumImage
import com.renralio.model.Company
import com.renralio.model.Result
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompanyInformations : Fragment(R.layout.fragment_edit_company_information) {

    private lateinit var binding: FragmentEditCompanyInformationBinding
    private lateinit var company: Company
    private var croppedFileUri: Uri? = null

    /**
     * A null uri, which the picker returns when the user backs out, starts no crop, so nothing
     * changes.
     */
    val getContent: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { cropUri.launch(it) }
    }

    /**
     * A null result (crop cancelled or failed) keeps the current logo; otherwise the image is read
     * from this fixed cache file, where the crop step writes its output.
     */
    val cropUri: ActivityResultLauncher<Uri> = registerForActivityResult(CropUri()) {
        if (it == null) return@registerForActivityResult
        val file = File(requireContext().cacheDir, "avatar-cropped.jpg")
        val croppedUri = file.toUri()
        saveImage(croppedUri)
        croppedFileUri = croppedUri
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEditCompanyInformationBinding.bind(view)

        binding.logo.setOnClickListener { getContent.launch("image/*") }
        // Starts the first load once the view exists; the spinner shows until getCompany answers.
        lifecycleScope.launchWhenCreated { loadAndDisplay() }
    }

    private fun saveImage(uri: Uri) {
        lifecycleScope.launch {
            runCatching {
                setLoading(true)
                // The key uses the current time in milliseconds, so each upload gets a new object
                // key, such as pictures/ followed by that number.
                val key = "pictures/" + System.currentTimeMillis()
                val result = withContext(Dispatchers.IO) { upload(key, uri.toFile(), StorageAccessLevel.PROTECTED) }
                val identityId = withContext(Dispatchers.IO) { Amplify.Auth.identityId() ?: "" }
                // The stored picture is the identity id, a slash, then the upload key.
                editCompany(company.copy(picture = "$identityId/${result.key}"))
                // On success the spinner is cleared by this reload. The failure branch only has to
                // reset loading, and the old logo stays.
                loadAndDisplay()
            }.onFailure { setLoading(false) }
        }
    }

    private suspend fun loadAndDisplay() {
        flow {
            // A null company becomes Error, which only hides the spinner and leaves the views as
            // they were.
            emit(getCompany()?.let { Result.Success(it) } ?: Result.Error())
        }
            .onStart { emit(Result.Loading) }
            .flowOn(Dispatchers.IO)
            .collectLatest {
                // flowOn runs getCompany on the IO dispatcher while this collector stays on the
                // fragment's scope, so views can be touched here.
                when (it) {
                    is Result.Error -> setLoading(false)
                    Result.Loading -> setLoading(true)
                    is Result.Success -> {
                        // saveImage and the description click both read this field, so they see
                        // the last loaded record.
                        company = it.data
                        setLoading(false)

                        binding.nameField.text = company.name
                        // An empty description is shown as "--".
                        binding.descriptionField.text = company.description.ifEmpty { "--" }
                        binding.logo.load(company.picture.mediumImage()) {
                            placeholder(R.drawable.circle_shape)
                            transformations(CircleCropTransformation())
                        }

                        // The listener is set only after a successful load, and bundleOf needs
                        // Company to be Parcelable or Serializable.
                        binding.descriptionField.setOnClickListener {
                            findNavController().navigate(
                                R.id.editCompanyDescription,
                                bundleOf("company" to company)
                            )
                        }
                    }
                }
            }
    }

    /**
     * Shows the spinner and hides loadedState while loading, and does the reverse when loading
     * ends.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.loadedState.isGone = isLoading
        binding.loading.isVisible = isLoading
    }
}
