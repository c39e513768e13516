/*
 * Hosts the onboarding navigation graph edge to edge and overrides back on the candidate signup
 * screen, where back returns to the walkthrough instead of popping the stack.
 */
package com.renralio.signin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.renralio.signin.databinding.ActivityOnboardingBinding

class SetupActivity : AppCompatActivity() {

    private lateinit var binding : ActivityOnboardingBinding
    /**
     * Gets SetupViewModel from this activity's store under its default key, the same place
     * activityViewModels looks, so the fragments share this instance.
     */
    private val viewModel: SetupViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T
            = SetupViewModel() as T
        }).get(SetupViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stops the window from fitting system bars, which is why the fragments pad themselves
        // with insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun onBackPressed() {
        val currentFragment = (this.findNavController(R.id.nav_host_fragment)).currentDestination?.id
        if(currentFragment == R.id.requireCandidateSignup) {
            viewModel.jobCode.value = null
            // Only an explicit false means recruiter; true or no stored choice (null) both lead to
            // the candidate walkthrough.
            val candidate = viewModel.isCandidate.value != false
            findNavController(R.id.nav_host_fragment).navigate(if (candidate) {
                R.id.goTowalkthroughCandidate
            } else {
                R.id.goTowalkthroughRecruiter
            }, bundleOf("connectAs" to if(candidate) {
                "candidate"
            } else {
                "recruiter"
            }))
        } else {
            super.onBackPressed()
        }
    }
}
