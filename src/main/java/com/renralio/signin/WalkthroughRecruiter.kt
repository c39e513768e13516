/*
 * Shows the recruiter walkthrough screen, pads it for the system bars, and wires each button
 * either to pop the navigation back stack or to open SigninRecruiterActivity. The three sign-in
 * buttons differ only in the Intent extras they send: connect and sso pass isSignIn true, start
 * passes false, and only sso adds the sso flag.
 */
package com.renralio.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renralio.signin.databinding.FragmentWalkthroughRecruiterBinding
import com.renralio.signin.recruiter.SigninRecruiterActivity
import dev.chrisbanes.insetter.applyInsetter

class WalkthroughRecruiter : Fragment(R.layout.fragment_walkthrough_recruiter) {

    private lateinit var binding: FragmentWalkthroughRecruiterBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentWalkthroughRecruiterBinding.bind(view)

        // The root takes the status-bar inset at the top, while the bottom view separately takes
        // the navigation-bar inset.
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.bottom.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        // Joins two string resources with a space, so the button label is built at runtime rather
        // than taken from the layout.
        binding.connect.text = "${getString(R.string.onboarding_recruiter_login_text)} ${getString(R.string.onboarding_recruiter_login_button)}"

        binding.close.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.connect.setOnClickListener {
            this.startActivity(
                    Intent(it.context, SigninRecruiterActivity::class.java)
                            .putExtra("isSignIn", true)
            )
        }

        binding.start.setOnClickListener {
            this.startActivity(
                    Intent(it.context, SigninRecruiterActivity::class.java)
                            .putExtra("isSignIn", false)
            )
        }

        // Same as connect, except that it also sets sso to true.
        binding.sso.setOnClickListener {
            this.startActivity(
                    Intent(it.context, SigninRecruiterActivity::class.java)
                            .putExtra("sso", true)
                            .putExtra("isSignIn", true)
            )
        }
    }
}
