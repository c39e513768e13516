/*
 * Lets the user choose between a candidate and a recruiter setup. The two cards act as a single
 * choice. The activity-scoped SetupViewModel both restores that choice and receives it. The
 * confirm button stores the choice and then navigates to the matching walkthrough with a connectAs
 * argument.
 */
package com.renralio.signin

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.renralio.signin.databinding.FragmentSelectSetupBinding
import dev.chrisbanes.insetter.applyInsetter

class SelectSetup : Fragment(R.layout.fragment_select_setup) {
    private lateinit var binding: FragmentSelectSetupBinding
    private val viewModel : SetupViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSelectSetupBinding.bind(view)

        // The activity draws edge to edge, so the root is padded for the status bar and the
        // content separately for the navigation bar.
        binding.root.applyInsetter {
            type (statusBars = true) {
            padding()
            }
        }

        binding.content.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        // Re-applies a choice already held by the shared view model, for example when the view is
        // recreated; null leaves the cards as the layout sets them.
        viewModel.isCandidate.observe(viewLifecycleOwner) {
            when(it) {
                true -> setCandidateSelected()
                false -> setRecruiterSelected()
                null -> {}
            }

        }


        binding.candidateCard.setOnClickListener {
            setCandidateSelected()
        }

        binding.recruiterCard.setOnClickListener {
            setRecruiterSelected()
        }

        binding.selectSetup.setOnClickListener {
            // The candidate card's selected flag is the only source of the choice: true sends
            // candidate, and anything else, including no card selected, sends recruiter and takes
            // the recruiter route.
            viewModel.setupAs(binding.candidateCard.isSelected)
            findNavController().navigate(if(binding.candidateCard.isSelected) {
                R.id.goTowalkthroughCandidate
            } else {
                R.id.goTowalkthroughRecruiter
            }, bundleOf("connectAs" to if(binding.candidateCard.isSelected) {
                "candidate"
            } else {
                "recruiter"
            }))
        }
    }

    /**
     * Keeps the two cards mutually exclusive and enables the confirm button with matching text;
     * setCandidateSelected mirrors this for the other card.
     */
    private fun setRecruiterSelected() {
        binding.recruiterCard.isSelected = true
        binding.candidateCard.isSelected = false
        binding.selectSetup.isEnabled = true
        binding.selectSetup.setText(R.string.select_recruiter_confirm_button)
    }

    private fun setCandidateSelected() {
        binding.candidateCard.isSelected = true
        binding.recruiterCard.isSelected = false
        binding.selectSetup.isEnabled = true
        binding.selectSetup.setText(R.string.select_candidate_confirm_button)
    }
}
