/*
 * Runs a recruiter's sign-in or sign-up, starting from an email entered in an InputTextFragment
 * hosted in this activity's navigation graph. The activity looks up the email's connection type on
 * the IO dispatcher and picks a branch: hosted SSO sign-in, a password reset followed by a
 * new-password screen, or the password screen. The email is stored in SigninRecruiterViewModel
 * before that last step. The intent extras isSignIn and sso decide the view model's mode and
 * whether non-SSO accounts are refused.
 */
package com.renralio.signin.recruiter

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.core.Amplify
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renralio.extentions.awaitResetPassword
import com.renralio.finishAndStart
import com.renralio.launcher
import com.renralio.model.Result
import com.renralio.picker.InputTextFragment
import com.renralio.picker.InputTextFragmentDirections
import com.renralio.signin.R
import com.renralio.signin.databinding.ActivitySigninRecruiterBinding
import com.renralio.userConnectionIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SigninRecruiterActivity : AppCompatActivity(), InputTextFragment.Callback {

    private val navController: NavController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    /**
     * Read once from the intent, defaulting to false. It is passed both to the view model and to
     * the password screen as its "isLogin" argument.
     */
    private val isSignIn: Boolean by lazy {
        intent.getBooleanExtra("isSignIn", false)
    }

    /**
     * When true, any lookup result other than "SSO" ends in the error dialog rather than in the
     * password or reset flow.
     */
    private val isSso: Boolean by lazy {
        intent.getBooleanExtra("sso", false)
    }

    private lateinit var binding: ActivitySigninRecruiterBinding
    private lateinit var viewModel: SigninRecruiterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninRecruiterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The factory ignores modelClass and always builds a SigninRecruiterViewModel.
        // ViewModelProvider reuses the stored instance for this activity, so the factory runs only
        // when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return SigninRecruiterViewModel(application, isSignIn) as U
            }
        })[SigninRecruiterViewModel::class.java]
        viewModel.singInInfo.observe(this) {

        }
    }

    override fun onTextEntered(fragment: InputTextFragment, userInput: String) {
        // Only the enterEmail destination reacts to input; text from any other destination is
        // ignored.
        when (navController.currentDestination?.id) {
            R.id.enterEmail -> onEmail(fragment, userInput)
        }
    }

    private fun onEmail(fragment: InputTextFragment, userInput: String) {
        lifecycleScope.launch {
            // call method to check if email type
            val userConnection = withContext(Dispatchers.IO) {
                userConnectionIdentifier(userInput)
            }
            // A null lookup result has a null type and falls into the else branch. With isSso it
            // shows the error dialog; otherwise the inner when sends it to the password screen
            // like an unknown type.
            when (userConnection?.type) {
                "SSO" -> {
                    loginSSO(userConnection.identifier)
                }

                else -> {
                    if (isSso) {
                        errorNotSSO()
                    } else when (userConnection?.type) {
                        "FORCE_CHANGE_PASSWORD" -> {
                            // Redirect to Reset Password
                            val err = withContext(Dispatchers.IO) {
                                // The reset request is awaited before navigating, so the
                                // new-password screen opens only after it completes; a failure
                                // is shown and stops the coroutine before navigation.
                                Amplify.Auth.awaitResetPassword(userInput)
                            }
                            // A non-null value means the reset request failed. Returning here
                            // leaves the user on the email screen with the error shown.
                            if (err != null) {
                                fragment.showErrorState(Result.Error(err))
                                return@launch
                            }
                            navController.navigate(
                                InputTextFragmentDirections.needNewPassword(userInput)
                            )
                        }

                        "AVAILABLE" -> {
                            // "AVAILABLE" and every unmatched type take the same path: store the
                            // email, then open the password screen.
                            viewModel.setRecruiterEmail(userInput)
                            navController.navigate(
                                R.id.enterPassword,
                                bundleOf("isLogin" to isSignIn)
                            )
                        }

                        else -> {
                            viewModel.setRecruiterEmail(userInput)
                            navController.navigate(
                                R.id.enterPassword,
                                bundleOf("isLogin" to isSignIn)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Launching in lifecycleScope shows the dialog on the main dispatcher whatever thread calls
     * this, including the sign-in error callback.
     */
    private fun errorNotSSO() {
        lifecycleScope.launch {
            MaterialAlertDialogBuilder(binding.root.context)
                .setTitle(com.renralio.R.string.common_error_message_unexpected)
                .setMessage("Cette email ne correspond pas à un compte SSO. Veuillez créer un compte.")
                .setNegativeButton(com.renralio.R.string.common_button_cancel) { dialogInterface, i -> }
                .show()
        }
    }


    /**
     * checkNotNull throws before the web sign-in starts if the lookup gave no identifier. On
     * success this activity finishes and the launcher intent starts; on error the same not-SSO
     * dialog is shown.
     */
    private fun loginSSO(identifier: String?) {
        Amplify.Auth.signInWithSocialWebUI(
            AuthProvider.custom(checkNotNull(identifier)),
            this,
            { result ->
                // Handle successful sign in here
                finishAndStart(binding.root.context.launcher())
            }, { error ->
                // Handle error here
                errorNotSSO()
            }
        )
    }

}
