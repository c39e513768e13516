/*
 * Collects a recruiter's company name and saves it through the activity-scoped
 * SigninRecruiterViewModel, then finishes and starts the launcher intent once the save succeeds.
 * The view model drives the screen: companyName prefills the field, and companyAttributeUpdated
 * moves the screen through loading, error and success states. The Next button follows whether the
 * field holds text.
 */
package com.renralio.signin.recruiter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.finishAndStart
import com.renralio.launcher
import com.renralio.model.Result
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentRecruiterEnterCompanyInformationsBinding

class RecruiterEnterCompanyInformation :
    Fragment(R.layout.fragment_recruiter_enter_company_informations) {
    /**
     * Shared with other fragments of the same activity, so state set in earlier sign-in steps is
     * visible here.
     */
    private val viewModel: SigninRecruiterViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated before the text listener is added, which is what
     * enableNextIfPossible relies on.
     */
    private lateinit var binding: FragmentRecruiterEnterCompanyInformationsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecruiterEnterCompanyInformationsBinding.bind(view)

        binding.companyName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableNextIfPossible()
            }
        })

        view.applyInsetToBottomPadding()

        binding.nextButton.setOnClickListener {
            viewModel.saveCompanyInformation(binding.companyName.text.toString())
        }

        viewModel.companyName.observe(viewLifecycleOwner) {
            // setText fires the TextWatcher, so a prefilled name also enables Next.
            binding.companyName.setText(it)
        }

        viewModel.companyAttributeUpdated.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading -> {
                    // Clears any earlier error and puts the button into its loading state while
                    // the save runs.
                    binding.error.visibility = View.GONE
                    binding.root.isEnabled = false
                    binding.nextButton.setLoading()
                }
                is Result.Error -> {
                    binding.error.visibility = View.VISIBLE
                    binding.error.text = it.errorMessage
                    binding.root.isEnabled = true
                    // Restores the button label and re-enables the root so the user can retry
                    // after reading the message.
                    binding.nextButton.setLoadingFinished(R.string.introduce_yourself_button)
                }
                is Result.Success -> {
                    // Success leaves this screen for the intent returned by launcher().
                    finishAndStart(requireContext().launcher())
                }
            }
        }
    }

    private fun enableNextIfPossible() {
        // The null check runs first, so the !! only sees a non-null text. Any non-empty text, even
        // a single space, enables the button.
        binding.nextButton.isEnabled =
            binding.companyName.text != null && binding.companyName.text?.isNotEmpty()!!
    }
}
