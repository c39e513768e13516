/*
 * Collects a password on a screen that serves both sign-in and sign-up, and talks to the rest of
 * the flow only through the shared view model. Text watchers check the fields after each edit and
 * turn the Next button on or off. Next, or Done on the keyboard, hands the password to signIn or
 * signup on the view model. The outcome comes back through the view model's event stream, which
 * this fragment observes to show loading, an error, or to move on. The forgot-password link runs
 * an Amplify reset off the main thread and reports the result in a dialog or the error label.
 */
package com.renralio.signin.candidate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.amplifyframework.core.Amplify
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.finishAndStart
import com.renralio.launcher
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.awaitResetPassword
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentCandidateEnterPasswordBinding
import com.renralio.views.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One screen serves both sign-in and sign-up. viewModel.isSignIn picks the title, which fields
 * show, the validation and which call Next makes.
 */
class CandidateEnterPassword : Fragment(R.layout.fragment_candidate_enter_password) {

    /**
     * activityViewModels gives every fragment of the host activity the same instance, so email and
     * isSignIn set on earlier screens can be read here.
     */
    private val viewModel: SigninCandidateViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated, so any use before the view exists would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCandidateEnterPasswordBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCandidateEnterPasswordBinding.bind(view)

        view.applyInsetToBottomPadding()

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.isSignIn) {
                    // Ignore password rules as it's a sign in
                    binding.confirm.setText(s)
                    // Sign-in only checks length, for example 7 characters keeps Next disabled and
                    // 8 enables it.
                    binding.nextButton.isEnabled = binding.password.text.toString().length >= 8
                } else {
                    // getPasswordError returns a string resource id, or null when the password and
                    // current confirm text pass, and getString turns that id into the shown
                    // message.
                    val passwordError = viewModel.getPasswordError(s.toString(), binding.confirm.text.toString())
                    if (passwordError == null) {
                        binding.error.visibility = View.GONE
                        binding.nextButton.isEnabled = true
                    } else {
                        // showErrorState also re-enables the root view and restores the Next
                        // label, so typing after a failed request leaves the loading look.
                        showErrorState(binding, getString(passwordError))
                        binding.nextButton.isEnabled = false
                    }
                }
            }
        })

        // Done from the keyboard only submits when Next is already enabled, so it cannot skip the
        // watchers' checks, and returning true consumes the action.
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.nextButton.isEnabled) onNextClicked(binding)
                true
            } else {
                false
            }
        }

        binding.passwordToggleVisibility.setOnClickListener {
            // The comparison is against the shared singleton, so any other transformation method
            // falls into the else branch and the field becomes masked.
            if (binding.password.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.passwordToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_off_24)
            } else {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.passwordToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_on_24)
            }

            // After swapping the transformation method, the cursor is placed at the end of the
            // text.
            binding.password.setSelection(binding.password.length())
        }

        binding.nextButton.setOnClickListener { onNextClicked(binding) }

        if (viewModel.isSignIn) {
            binding.title.setText(R.string.enter_your_password_title_sign_in)
            binding.forgotPassword.visibility = View.VISIBLE
            binding.forgotPassword.setOnClickListener {
                // lifecycleScope ties the request to the fragment's lifecycle, and the reset call
                // itself is moved to Dispatchers.IO.
                lifecycleScope.launch {
                    val err = withContext(Dispatchers.IO) {
                        // The email is read from the shared view model, and a null result means
                        // success while a non-null one is the message shown in the error label.
                        Amplify.Auth.awaitResetPassword(viewModel.email.value.toString())
                    }

                    if (err == null) {
                        // Dismissing the success dialog pops the back stack, so the user leaves
                        // this screen after a reset.
                        lifecycleScope.launch(Dispatchers.Main) {
                            MaterialAlertDialogBuilder(binding.root.context)
                                .setTitle(R.string.reset_password_success_title)
                                .setMessage(R.string.reset_password_success_message)
                                .setOnDismissListener { findNavController().popBackStack() }
                                .show()
                        }
                    } else {
                        // On failure the user stays on this screen and sees the returned text in
                        // the error label.
                        binding.error.visibility = View.VISIBLE
                        binding.error.text = err
                    }
                }
            }
        } else {
            binding.title.setText(R.string.enter_your_password_title)
            binding.confirmField.visibility = View.VISIBLE
            binding.confirm.visibility = View.VISIBLE
            binding.confirmToggleVisibility.visibility = View.VISIBLE

            // This watcher exists only in sign-up mode, so the confirm field is validated only
            // when it is visible.
            binding.confirm.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Equality and the password rules are both checked here, so Next is only
                    // enabled when the password is acceptable and matches the confirmation.
                    val passwordError = viewModel.getPasswordError(binding.password.text.toString(), binding.confirm.text.toString())
                    if (viewModel.arePasswordEquals(binding.password.text.toString(), binding.confirm.text.toString()) && passwordError == null) {
                        binding.error.visibility = View.GONE
                        binding.nextButton.isEnabled = true
                    } else {
                        // When the rules pass but the two fields differ, passwordError is null and
                        // the confirmation message resource is shown instead.
                        showErrorState(binding, getString(passwordError ?: R.string.enter_your_password_confirmation_field))
                        binding.nextButton.isEnabled = false
                    }
                }
            })

            binding.confirmToggleVisibility.setOnClickListener {
                if (binding.confirm.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    binding.confirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    binding.confirmToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_off_24)
                } else {
                    binding.confirm.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.confirmToggleVisibility.setImageResource(R.drawable.ic_baseline_visibility_on_24)
                }

                binding.confirm.setSelection(binding.confirm.length())
            }

            // The password rules panel is shown only for sign-up, matching the stricter validation
            // used there.
            binding.passwordRules.visibility = View.VISIBLE
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // event types not listed are ignored.
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is Event.Loading -> showLoadingState(binding)
                is Event.SignInError -> showErrorState(binding, it.error)
                is Event.SignInSuccess -> finishAndStart(requireContext().launcher())
                is Event.SignupError -> showErrorState(binding, it.error)
                is Event.SignupSuccess -> continueAfterSignup()
                else -> {}
            }
        }
    }

    /**
     * Shared by the Next button and the keyboard's Done action, and it hides the keyboard before
     * the request starts.
     */
    private fun onNextClicked(binding: FragmentCandidateEnterPasswordBinding) {
        binding.root.hideKeyboard()

        if (viewModel.isSignIn) {
            // The result does not return here, and it arrives later as an Event on
            // viewModel.event.
            viewModel.signIn(binding.password.text.toString())
        } else {
            viewModel.signup(binding.password.text.toString())
        }
    }

    /**
     * Sign-up success is tracked before moving to the phone-number step.
     */
    private fun continueAfterSignup() {
        Analytics.trackCandidate(CandidateEvent.Onboarding_Signup)
        findNavController().navigate(CandidateEnterPasswordDirections.enterPhoneNumber())
    }

    /**
     * Undoes showLoadingState by enabling the root again and turning the button spinner back into
     * the Next label.
     */
    private fun showErrorState(binding: FragmentCandidateEnterPasswordBinding, error: String) = binding.run {
        this.error.visibility = View.VISIBLE
        this.error.text = error
        root.isEnabled = true
        nextButton.setLoadingFinished(R.string.common_button_next)
    }

    /**
     * The root is disabled while a request is in flight, and the error label is hidden until a new
     * error event arrives.
     */
    private fun showLoadingState(binding: FragmentCandidateEnterPasswordBinding) = binding.run {
        error.visibility = View.GONE
        root.isEnabled = false
        nextButton.setLoading()
    }

}
