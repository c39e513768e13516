/*
 * Collects a recruiter's password for either sign-in or sign-up, switched by the isLogin
 * navigation argument. In sign-in mode only the password field is used, and Next unlocks at eight
 * characters. In sign-up mode a confirmation field and the password rules are shown, and text
 * watchers re-validate through the shared view model on every edit. Pressing Next stores the
 * password in the view model and observes both auth results: sign-up success navigates to the
 * recruiter information screen, and sign-in success calls finishAndStart with the launcher.
 */
package com.renralio.signin.recruiter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.facebook.appevents.AppEventsLogger
import com.renralio.finishAndStart
import com.renralio.launcher
import com.renralio.model.Result
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentRecruiterEnterPasswordBinding
import com.renralio.views.hideKeyboard
import dev.chrisbanes.insetter.applyInsetter

class RecruiterEnterPassword : Fragment(R.layout.fragment_recruiter_enter_password) {

    /**
     * Scoped to the activity, so the stored password and the auth LiveData are shared with the
     * other sign-in fragments and outlive this one.
     */
    private val viewModel by activityViewModels<SigninRecruiterViewModel>()

    /**
     * Assigned in onViewCreated; every other method here touches it, so none may run before the
     * view exists.
     */
    private lateinit var binding: FragmentRecruiterEnterPasswordBinding

    private val navArgs: RecruiterEnterPasswordArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecruiterEnterPasswordBinding.bind(view)

        // The Next button takes a margin for the navigation bar, while the root takes padding for
        // the status bar.
        binding.nextButton.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }

        view.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.title.setText(
            if (navArgs.isLogin) {
                R.string.enter_your_password_title_sign_in
            } else {
                R.string.enter_your_password_title
            }
        )

        binding.passwordToggleVisibility.setOnClickListener {
            // Compares against the shared singleton instance. On the first tap, masked text
            // becomes readable and the icon switches to visibility_off; the next tap masks it
            // again.
            if (binding.password.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.passwordToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_off_24)
            } else {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.passwordToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_on_24)
            }
            // keep cursor at the end of the text
            binding.password.setSelection(binding.password.length())
        }

        // Only sign-up mode shows the confirmation views and wires their watcher and toggle.
        if (!navArgs.isLogin) {
            binding.confirm.isVisible = true
            binding.confirmField.isVisible = true
            binding.confirmToggleVisibility.isVisible = true
            binding.confirm.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Only equality is checked when the confirmation changes. The rule check runs
                    // from the password watcher below.
                    if (viewModel.arePasswordEquals(
                            binding.password.text.toString(),
                            binding.confirm.text.toString()
                        )
                    ) {
                        binding.error.isGone = true
                        binding.nextButton.isEnabled = true
                    } else {
                        showErrorState(
                            Result.Error(
                                getString(R.string.enter_your_password_confirmation_field)
                            )
                        )
                        binding.nextButton.isEnabled = false
                    }
                }
            })

            binding.confirmToggleVisibility.setOnClickListener {
                if (binding.confirm.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    binding.confirm.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.confirmToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_off_24)
                } else {
                    binding.confirm.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding.confirmToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_on_24)
                }
                // keep cursor at the end of the text
                binding.confirm.setSelection(binding.confirm.length())
            }

            binding.passwordRules.isVisible = true
        }

        // The forgot-password link is hidden in sign-up mode.
        binding.forgotPassword.isGone = !navArgs.isLogin
        binding.forgotPassword.setOnClickListener {
            findNavController().navigate(RecruiterEnterPasswordDirections.goToforgotPassword())
        }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // In sign-in mode the typed text is copied into the confirmation field. That field
                // has no watcher in this mode, so the copy triggers no validation.
                if (navArgs.isLogin) {
                    binding.confirm.setText(s)
                    // Length only: 7 characters keeps Next disabled, 8 enables it.
                    binding.nextButton.isEnabled = s.toString().length >= 8
                } else {
                    // Returns null when the password is acceptable, and otherwise a string
                    // resource id that is resolved with getString for the error label.
                    viewModel.getPasswordError(
                        s.toString(),
                        binding.confirm.text.toString()
                    ).also { error ->
                        if (error == null) {
                            binding.error.isGone = true
                            binding.nextButton.isEnabled = true
                        } else {
                            showErrorState(
                                Result.Error(
                                    getString(error)
                                )
                            )
                            binding.nextButton.isEnabled = false
                        }
                    }
                }
            }
        })

        binding.nextButton.setOnClickListener {
            onPassword(binding.password.text.toString())
        }
    }

    /**
     * Called on each Next tap, so it can run several times on the same view.
     */
    private fun onPassword(pass: String) {
        binding.root.hideKeyboard()

        viewModel.setRecruiterPass(pass)
        // Clears earlier observers first. Otherwise each tap would add another observer, and a
        // single Success would navigate or log more than once.
        viewModel.authSignUpResult.removeObservers(viewLifecycleOwner)
        viewModel.authSignInResult.removeObservers(viewLifecycleOwner)
        // Both results are observed, so whichever one the view model posts drives the UI. Loading
        // and Error share the same two state methods.
        viewModel.authSignUpResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> showLoadingState()
                is Result.Error -> showErrorState(result)
                is Result.Success -> {
                    // A Facebook app event is logged before moving to the information screen.
                    AppEventsLogger.newLogger(requireContext()).logEvent("recruiter_signup")
                    findNavController().navigate(R.id.enterRecruiterInformations)
                }
            }
        }
        viewModel.authSignInResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> showLoadingState()
                is Result.Error -> showErrorState(result)
                is Result.Success -> {
                    finishAndStart(binding.nextButton.context.launcher())
                }
            }
        }
    }

    /**
     * Disables the root and puts the button into its loading state so input is blocked while the
     * request runs.
     */
    fun showLoadingState() {
        binding.error.isGone = true
        binding.root.isEnabled = false
        binding.nextButton.setLoading()
    }

    fun showErrorState(error: Result.Error) {
        showErrorState(error.errorMessage)
    }

    /**
     * Also called by the text watchers for validation errors. In that case, restoring the Next
     * label and re-enabling the root is harmless because no request is pending.
     */
    fun showErrorState(message: String) {
        binding.error.isVisible = true
        binding.error.text = message
        binding.root.isEnabled = true
        binding.nextButton.setLoadingFinished(R.string.common_button_next)
    }
}
