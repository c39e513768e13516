/*
 * Runs the recruiter password-reset screen: the user types an email, and the Next button is
 * enabled only while the field is non-empty. Tapping Next hides the keyboard and calls
 * Amplify.Auth.awaitResetPassword inside loadingActionButton. A null result shows a success
 * dialog, and dismissing it pops the back stack. A non-null result is shown as the text of an
 * error dialog.
 */
package com.renralio.signin.recruiter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.amplifyframework.core.Amplify
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renralio.extentions.awaitResetPassword
import com.renralio.extentions.loadingActionButton
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentRecruiterForgotPasswordBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecruiterForgotPassword : Fragment(R.layout.fragment_recruiter_forgot_password) {

    private val viewModel: SigninRecruiterViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated before any listener is attached, because the listeners below read
     * it.
     */
    private lateinit var binding: FragmentRecruiterForgotPasswordBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentRecruiterForgotPasswordBinding.bind(view)

        // The button gets the navigation-bar inset as margin, while the root gets the status-bar
        // inset as padding.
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

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any single character enables the button and clearing the field disables it
                // again; the email format is not checked.
                binding.nextButton.isEnabled = s.isNullOrEmpty().not()
            }
        })

        binding.nextButton.setOnClickListener {
            // Uses the email field's window token to close the keyboard before the request starts.
            ContextCompat.getSystemService(it.context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(binding.email.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            loadingActionButton(binding.nextButton, true) {
                // A null result means the reset request succeeded
                val result =
                    Amplify.Auth.awaitResetPassword(binding.email.text.toString())
                if (result == null) {
                    // Launched on Main so the dialog is built on the UI thread, whatever thread
                    // the block itself runs on.
                    lifecycleScope.launch(Dispatchers.Main) {
                        MaterialAlertDialogBuilder(binding.root.context)
                            .setTitle(R.string.reset_password_success_title)
                            .setMessage(R.string.reset_password_success_message)
                            .setOnDismissListener {
                                // Any dismissal, including by the back key, returns the user to
                                // the previous screen.
                                findNavController().popBackStack()
                            }
                            .show()
                    }
                } else {
                    // The returned value becomes the dialog message, and OK only closes it, so the
                    // user stays here to try again.
                    lifecycleScope.launch(Dispatchers.Main) {
                        MaterialAlertDialogBuilder(binding.root.context)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            }
        }
    }

}
