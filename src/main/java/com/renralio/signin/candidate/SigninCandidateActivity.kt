/*
 * Hosts the candidate sign-in screen, passing the optional searched job and sign-in flag from its
 * launching intent into a view model built by a custom factory.
 */
package com.renralio.signin.candidate

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renralio.model.SearchedJob
import com.renralio.signin.databinding.ActivitySigninCandidateBinding

class SigninCandidateActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySigninCandidateBinding
    private lateinit var viewModel: SigninCandidateViewModel

    private val searchedJob: SearchedJob? by lazy {
        intent.getParcelableExtra("searchedJob")
    }

    /**
     * Defaults to false when the extra is absent.
     */
    private val isSignIn: Boolean by lazy {
        intent.getBooleanExtra("isSignIn", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninCandidateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider calls create only when no model is stored for this activity, so a recreated
        // activity keeps its existing model.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U =
                SigninCandidateViewModel(application, searchedJob, isSignIn) as U
        }).get(SigninCandidateViewModel::class.java)
    }

    override fun onBackPressed() {
        finish()
    }

}
