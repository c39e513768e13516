/*
 * Collects the company name and an optional avatar during job creation. The avatar button opens a
 * content picker, and a picked image goes straight to a cropping launcher. A successful crop is
 * shown as a circular preview and remembered. Next hands the name and the cropped file URI, or
 * null, to the host activity when it implements JobCreationFlow.
 */
package com.renralio.createjob

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.renralio.CropUri
import com.renralio.createjob.databinding.FragmentEnterJobCompanyBinding
import com.renralio.extentions.applyInsetToBottomPadding
import java.io.File

class EnterJobCompany : Fragment(R.layout.fragment_enter_job_company) {

    /**
     * Stays null when the host activity does not implement JobCreationFlow, and then Next does
     * nothing.
     */
    private var flow: JobCreationFlow? = null

    private lateinit var binding: FragmentEnterJobCompanyBinding

    private var croppedFileUri: Uri? = null

    /**
     * Registered in a property initializer, before the fragment is created, as
     * registerForActivityResult requires. Cancelling the picker gives a null uri, so no crop
     * starts.
     */
    val getContent: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                cropUri.launch(uri)
            }
        }

    /**
     * A null result (crop cancelled or failed) keeps the previous avatar; otherwise the fixed
     * cache file is read. Each crop overwrites that same file.
     */
    val cropUri: ActivityResultLauncher<Uri> = registerForActivityResult(CropUri()) { result ->
        if (result == null) return@registerForActivityResult
        val destinationFileUri = Uri.fromFile(
            File(requireContext().cacheDir, "avatar-cropped.jpg")
        )
        setImageUri(destinationFileUri)
        // Set only after a successful crop, so Next passes null when no avatar was chosen.
        croppedFileUri = destinationFileUri
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        flow = (context as? JobCreationFlow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterJobCompanyBinding.bind(view)
        view.applyInsetToBottomPadding()
        // Next is enabled only while the name is non-empty; a name of spaces still counts as
        // non-empty.
        binding.name.doOnTextChanged { text, _, _, _ ->
            binding.next.isEnabled = !text.isNullOrEmpty()
        }
        binding.avatarButton.setOnClickListener {
            getContent.launch("image/*")
        }

        binding.next.setOnClickListener {
            flow?.onJobCompanyEntered(croppedFileUri, binding.name.text.toString())
        }
    }

    private fun setImageUri(uri: Uri) {
        val imageView = binding.avatar

        // Loading is asynchronous and tied to the avatar view as its target, with a crossfade and
        // a circular crop applied to the image.
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
            .apply {
                crossfade(true)
                transformations(CircleCropTransformation())
            }
            .build()
        imageLoader.enqueue(request)
    }
}
