/*
 * Collects a candidate's phone number as a country prefix plus a local number, and hands the
 * joined string to SigninCandidateViewModel. The prefix comes from a PhoneCountrySelector popup
 * and returns through viewModel.phonePrefix into the prefix field. Each prefix pick or number edit
 * re-runs isPhoneNumberValid to enable or disable the next button. The view model's events then
 * lock the screen while loading, navigate on SavePhoneSuccess, and unlock it on SavePhoneError.
 */
package com.renralio.signin.candidate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.signin.R
import com.renralio.signin.common.PhoneCountrySelector
import com.renralio.signin.databinding.FragmentCandidateEnterPhoneNumberBinding

class CandidateEnterPhoneNumber : Fragment(R.layout.fragment_candidate_enter_phone_number) {
    /**
     * activityViewModels scopes this to the host activity, so state such as the chosen prefix
     * outlives this fragment's view and is shared with other fragments of that activity.
     */
    internal val viewModel: SigninCandidateViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCandidateEnterPhoneNumberBinding.bind(view)
        view.applyInsetToBottomPadding()

        setupPrefix(binding)
        setupPhone(binding)
        binding.nextButton.setOnClickListener { onNextClicked(binding) }
        // Writing the prefix field here does not re-check validity, because only the phone field
        // has a text watcher; the selector callback does that check itself.
        viewModel.phonePrefix.observe(viewLifecycleOwner) { binding.prefix.setText(it) }
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is Event.Loading -> {
                    binding.root.isEnabled = false
                    binding.nextButton.setLoading()
                }

                is Event.SavePhoneSuccess -> {
                    findNavController().navigate(CandidateEnterPhoneNumberDirections.enterBaseInformation())
                }

                is Event.SavePhoneError -> {
                    binding.root.isEnabled = true
                    binding.nextButton.setLoadingFinished(R.string.introduce_yourself_button)
                }

                else -> {}
            }
        }
    }

    private fun setupPrefix(binding: FragmentCandidateEnterPhoneNumberBinding) {
        binding.prefix.setOnClickListener {
            // Validity is computed from country.prefix directly because the prefix field only
            // changes later, once the phonePrefix observer fires.
            PhoneCountrySelector(it.context, it) { country ->
                binding.nextButton.isEnabled = viewModel.isPhoneNumberValid(
                    country.prefix,
                    binding.phoneNumber.text?.toString().orEmpty(),
                )
                viewModel.setPhonePrefix(country.prefix)
            }.show()
        }
    }

    private fun setupPhone(binding: FragmentCandidateEnterPhoneNumberBinding) {
        binding.phoneNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/* No-op */
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.nextButton.isEnabled = viewModel.isPhoneNumberValid(
                        binding.prefix.text?.toString().orEmpty(), s?.toString().orEmpty(),
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        // The Done action is always reported as handled, but it submits only when the number is
        // valid; any other action returns false and falls through to default handling.
        binding.phoneNumber.setOnEditorActionListener { text, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (viewModel.isPhoneNumberValid(
                        binding.prefix.text?.toString().orEmpty(),
                        text.text?.toString().orEmpty(),
                    )
                ) {
                    onNextClicked(binding)
                }
                true
            } else {
                false
            }
        }
    }

    private fun onNextClicked(binding: FragmentCandidateEnterPhoneNumberBinding) {
        // Joins prefix and number with no separator, so a prefix "+44" and number "7700" become
        // "+447700"; both are read from the fields at the moment of the click.
        viewModel.setPhone(binding.prefix.text.toString() + binding.phoneNumber.text)
    }
}
