/*
 * Runs the onboarding screen where a candidate types a job code. Tapping Done asks the
 * activity-scoped SetupViewModel to look up a job, and the observed offer result drives the
 * spinner, the Done button and navigation to candidate signup. The Done click sets awaitingOffer
 * before calling findJob. Only a non-null Success that arrives while that flag is set navigates,
 * passing the typed code. Skipping the code goes to the same destination without any lookup, and
 * both paths log an Onboarding_Code event whose withCode flag records which path was taken.
 */
package com.renralio.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.model.Result
import com.renralio.signin.databinding.FragmentOnboardingJobCodeBinding
import dev.chrisbanes.insetter.applyInsetter

class EnterJobCode : Fragment(R.layout.fragment_onboarding_job_code) {

    /**
     * Scoped to the activity, so the offer state is shared with any fragment in the same activity
     * and outlives this fragment's view.
     */
    private val viewModel: SetupViewModel by activityViewModels()

    /** True between a tap on Done and the success it leads to. */
    private var awaitingOffer = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentOnboardingJobCodeBinding.bind(view)

        binding.content.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only input keeps Done disabled.
                binding.done.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        viewModel.offer.observe(viewLifecycleOwner) {
            if (it == Result.Loading) {
                binding.loading.visibility = View.VISIBLE
                binding.done.isEnabled = false
            } else if (it is Result.Error) {
                binding.loading.visibility = View.GONE
                binding.done.isEnabled = true
            } else if (it is Result.Success) {
                binding.loading.visibility = View.GONE
                // Applies the same rule as the text watcher, so a field cleared during loading
                // stays disabled.
                binding.done.isEnabled = !binding.code.text.isNullOrBlank()
                // A Success can already be held when observation starts, and the flag stops it
                // from navigating before any tap on Done. Clearing the flag means later deliveries
                // of the same value do not navigate again.
                if (it.data != null && awaitingOffer) {
                    awaitingOffer = false
                    Analytics.trackCandidate(CandidateEvent.Onboarding_Code, mapOf(
                        "withCode" to true,
                    ))
                    findNavController().navigate(
                        EnterJobCodeDirections.needCandidateSignup(binding.code.text.toString())
                    )
                }
            }
        }

        binding.continueWithoutCode.setOnClickListener {
            Analytics.trackCandidate(CandidateEvent.Onboarding_Code, mapOf("withCode" to false))
            findNavController().navigate(
                EnterJobCodeDirections.needCandidateSignup("")
            )
        }
        binding.done.setOnClickListener {
            awaitingOffer = true
            viewModel.findJob(binding.code.text.toString())
        }
    }
}
