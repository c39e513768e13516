/*
 * Collects a candidate's email, saves it in the view model, then looks up the email's connection
 * state off the main thread and picks the next sign-in screen from it. Text listeners keep the
 * Next button enabled only while the field is non-empty and strip leading and trailing whitespace.
 * The keyboard's Done action and the Next button both run the same submit path. For a
 * FORCE_CHANGE_PASSWORD state, a password reset is requested first, and navigation happens only
 * when that call returns no error.
 */
package com.renralio.signin.candidate

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.amplifyframework.core.Amplify
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.awaitResetPassword
import com.renralio.model.Result
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentCandidateEnterEmailBinding
import com.renralio.userConnectionIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CandidateEnterEmail : Fragment(R.layout.fragment_candidate_enter_email) {
    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance and
     * the email set on it.
     */
    private val viewModel: SigninCandidateViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCandidateEnterEmailBinding.bind(view)

        binding.email.doOnTextChanged { text, _, _, _ ->
            binding.nextButton.isEnabled = !text.isNullOrEmpty()
        }

        binding.email.doAfterTextChanged { s ->
            val editable = s.toString()
            if (editable != editable.trim()) {
                binding.email.setText(editable.trim())
                binding.email.setSelection(editable.trim().length)
            }
        }

        // Returning true consumes Done so the default keyboard handling is skipped; any other
        // action returns false and is left to the system.
        binding.email.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClicked(binding)
                return@setOnEditorActionListener true
            }

            false
        }

        view.applyInsetToBottomPadding()

        binding.nextButton.setOnClickListener {
            onNextClicked(binding)
        }
    }

    /**
     * The email is read from the field again at each later use rather than kept from this first
     * read.
     */
    private fun onNextClicked(binding: FragmentCandidateEnterEmailBinding) {
        viewModel.setEmail(binding.email.text.toString())
        showLoadingState(binding)
        lifecycleScope.launch {
            val state = withContext(Dispatchers.IO) {
                userConnectionIdentifier(binding.email.text.toString())
            }

            // A null state or any type other than the two listed falls into the else branch, which
            // opens the same password screen as AVAILABLE.
            when (state?.type) {
                "AVAILABLE" -> {
                    binding.nextButton.findNavController()
                        .navigate(
                            CandidateEnterEmailDirections.enterPassword(),
                        )
                }
                "FORCE_CHANGE_PASSWORD" -> {
                    // The reset is awaited before navigating, so the change-password screen opens
                    // only after the reset call succeeds.
                    val err = withContext(Dispatchers.IO) { Amplify.Auth.awaitResetPassword(binding.email.text.toString()) }
                    // On a reset error, the screen stays here and shows the message instead of
                    // navigating.
                    if (err != null) {
                        showErrorState(binding, Result.Error(err))
                        return@launch
                    }
                    binding.nextButton.findNavController()
                        .navigate(
                            CandidateEnterEmailDirections.forcePasswordChange(
                                binding.email.text.toString(),
                            ),
                        )
                }
                else -> {
                    binding.nextButton.findNavController()
                        .navigate(
                            CandidateEnterEmailDirections.enterPassword(),
                        )
                }
            }
        }
    }

    /**
     * Undoes showLoadingState so the user can edit the email and submit again.
     */
    private fun showErrorState(
        binding: FragmentCandidateEnterEmailBinding,
        errorResult: Result.Error,
    ) {
        with(binding) {
            error.visibility = View.VISIBLE
            error.text = errorResult.errorMessage
            root.isEnabled = true
            nextButton.setLoadingFinished(R.string.common_button_next)
        }
    }

    /**
     * Clears any earlier error and disables the root view while the lookup runs.
     */
    private fun showLoadingState(binding: FragmentCandidateEnterEmailBinding) {
        with(binding) {
            error.visibility = View.GONE
            root.isEnabled = false
            nextButton.setLoading()
        }
    }
}
