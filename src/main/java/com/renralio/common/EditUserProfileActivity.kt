/*
 * Lets the user edit their profile: display name, an avatar picked from device content and then
 * cropped, and, when the view model allows it, a phone number with a country prefix. The activity
 * builds its view model around the application's user repository and forwards each name change,
 * phone change and prefix choice into it. It reacts to the view model's event stream by enabling
 * or disabling the done button, showing a spinner or error text, or finishing. The user observer
 * fills the avatar and name and decides whether the phone section is visible. Changing the picture
 * chains two launchers, content selection and then cropping, and the cropped file is later passed
 * to saveInformation.
 */
package com.renralio.common

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.textfield.TextInputEditText
import com.renralio.CropUri
import com.renralio.RenralioApp
import com.renralio.R
import com.renralio.mediumImage
import com.renralio.signin.common.PhoneCountrySelector
import java.io.File

/**
 * The layout is passed to the constructor so super.onCreate inflates it; the lazy view lookups
 * below depend on that having happened before their first access.
 */
class EditUserProfileActivity : AppCompatActivity(R.layout.fragment_enter_base_information) {

    private lateinit var viewModel: EditUserProfileViewModel
    private var croppedFileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A custom factory is needed because the view model takes the repository as a constructor
        // argument; the unchecked cast holds because only EditUserProfileViewModel is requested
        // through this provider.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EditUserProfileViewModel((application as RenralioApp).userRepository) as T
            }
        }).get(EditUserProfileViewModel::class.java)

        setup()

        viewModel.event.observe(this) {
            when (it) {
                EditUserProfileViewModel.Event.Valid -> {
                    next.isEnabled = true
                }

                EditUserProfileViewModel.Event.Invalid -> {
                    next.isEnabled = false
                }

                EditUserProfileViewModel.Event.Loading -> {
                    showLoadingState()
                }

                is EditUserProfileViewModel.Event.Error -> {
                    showErrorState(it.error)
                }

                EditUserProfileViewModel.Event.Success -> {
                    finish()
                }
            }
        }

        viewModel.user.observe(this) {
            this.avatar.load(it?.picture?.mediumImage()) {
                transformations(CircleCropTransformation())
            }
            // The watcher added in setup is already attached, so this setText also passes the
            // loaded name back to setName.
            this.name.setText(it?.name)

            // This is checked on every user emission, so the phone section's visibility follows
            // the view model flag each time the user value changes.
            if (viewModel.enablePhoneEdit) {
                setupPhoneInput()
            } else {
                hidePhoneInput()
            }
        }

        viewModel.phonePrefix.observe(this) {
            prefix.setText(it)
        }
    }

    /**
     * Both launchers are registered as property initializers, which run during construction,
     * before the activity starts, as the Activity Result API requires. A cancelled pick yields
     * null, and then no crop is launched.
     */
    val getContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            cropUri.launch(it)
        }
    }

    /**
     * The crop result is only checked for null; the image itself is always read from
     * avatar-cropped.jpg in cacheDir.
     */
    val cropUri = registerForActivityResult(CropUri()) {
        if (it == null) return@registerForActivityResult
        val uri = Uri.fromFile(File(cacheDir, "avatar-cropped.jpg"))
        setImageUri(uri)
        // While this stays null, a tap on done passes null to saveInformation.
        croppedFileUri = uri
    }

    private val titleView by lazy { findViewById<TextView>(R.id.title) }
    private val avatar by lazy { findViewById<ImageView>(R.id.avatar) }
    private val name by lazy { findViewById<EditText>(R.id.name) }
    private val next by lazy { findViewById<TextView>(R.id.next) }
    private val loading by lazy { findViewById<View>(R.id.loading) }
    private val error by lazy { findViewById<TextView>(R.id.error) }

    private val phoneInput by lazy { findViewById<View>(R.id.phone_input) }
    private val phoneNumber by lazy { findViewById<TextInputEditText>(R.id.phone_number) }
    private val prefix by lazy { findViewById<TextInputEditText>(R.id.prefix) }

    private fun setup() {
        avatar.setOnClickListener {
            getContent.launch("image/*")
        }

        name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setName(s?.toString() ?: "")
            }
        })

        titleView.setText(R.string.user_edit_profile_title)

        next.setOnClickListener {
            // toFile accepts only file-scheme URIs, and croppedFileUri is only ever built with
            // Uri.fromFile.
            viewModel.saveInformation(croppedFileUri?.toFile())
        }
        next.setText(R.string.user_edit_profile_done)
    }

    private fun setupPhoneInput() {
        phoneInput.isVisible = true

        phoneNumber.setText(viewModel.phone)
        prefix.setOnClickListener {
            PhoneCountrySelector(
                context = it.context,
                anchor = it,
            ) { phone ->
                viewModel.setPhonePrefix(phone.prefix)
            }.show()
        }
        phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The phone is assigned directly as a property on every keystroke, whereas the
                // name goes through setName.
                viewModel.phone = s?.toString() ?: ""
            }
        })
        // The Done action stores the text as well and consumes the event by returning true; any
        // other action returns false so default handling continues.
        phoneNumber.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.phone = v.text?.toString() ?: ""
                true
            } else {
                false
            }
        }
    }

    private fun hidePhoneInput() {
        phoneInput.isVisible = false
    }

    /**
     * Disabling the button blocks repeated saves while a request runs, and clearing its label
     * leaves the loading indicator as the only visible content.
     */
    private fun showLoadingState() {
        error.isVisible = false
        next.isEnabled = false
        next.text = ""
        loading.isVisible = true
    }

    /**
     * Restores the button's label and enabled state so the user can retry after reading the
     * message.
     */
    private fun showErrorState(errorMessage: String) {
        error.isVisible = true
        error.text = errorMessage

        next.isEnabled = true
        next.setText(R.string.user_edit_profile_done)
        loading.isVisible = false
    }

    private fun setImageUri(uri: Uri) {
        // A freshly cropped avatar enables done even if the last validation event was Invalid.
        next.isEnabled = true
        this.avatar.load(uri) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
    }
}
