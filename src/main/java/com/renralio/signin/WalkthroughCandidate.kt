/*
 * Shows the candidate onboarding screen, padded so it stays clear of the status and navigation
 * bars. Close pops this screen off the navigation back stack. Connect logs an analytics event,
 * then launches SigninCandidateActivity with "isSignIn" set to true. Start logs a different event,
 * then follows the requestJobCode navigation action.
 */
package com.renralio.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.signin.candidate.SigninCandidateActivity
import com.renralio.signin.databinding.FragmentWalkthroughCandidateBinding
import dev.chrisbanes.insetter.applyInsetter

class WalkthroughCandidate : Fragment(R.layout.fragment_walkthrough_candidate) {

    private lateinit var binding: FragmentWalkthroughCandidateBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit, so it must be assigned here before any listener below uses it.
        binding = FragmentWalkthroughCandidateBinding.bind(view)

        binding.root.applyInsetter {
            type(statusBars = true, navigationBars = true) { padding() }
        }

        binding.close.setOnClickListener { findNavController().popBackStack() }

        // The button label joins two string resources with a single space between them.
        binding.connect.text =
            getString(R.string.onboarding_candidate_login_text) + " " + getString(R.string.onboarding_candidate_login_button)
        binding.connect.setOnClickListener {
            Analytics.trackCandidate(CandidateEvent.Onboarding_Login)
            // Sign-in opens a separate activity rather than a destination in this fragment's
            // navigation graph.
            startActivity(
                Intent(
                    it.context,
                    SigninCandidateActivity::class.java
                ).putExtra("isSignIn", true)
            )
        }

        binding.start.setOnClickListener {
            Analytics.trackCandidate(CandidateEvent.Onboarding_Start)
            findNavController().navigate(WalkthroughCandidateDirections.requestJobCode())
        }
    }
}
