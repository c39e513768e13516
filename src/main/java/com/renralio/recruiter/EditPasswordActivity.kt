package com.renralio.recruiter

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Amplify
import com.renralio.R
import com.renralio.databinding.ActivityRecruiterUpdatePasswordBinding
import com.renralio.extentions.awaitUpdatePassword
import com.renralio.signin.util.passwordCheckPolicyAndReturnError
import kotlinx.coroutines.launch

/**
 * Changes the signed-in recruiter's password: the new one must pass the sign-up policy and match
 * its confirmation, and the old one is checked by the auth service.
 */
class EditPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRecruiterUpdatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.save.setOnClickListener {
            val oldPassword = binding.oldPassword.text?.toString().orEmpty()
            val newPassword = binding.newPassword.text?.toString().orEmpty()
            val confirmation = binding.confirmPassword.text?.toString().orEmpty()
            val policyError = passwordCheckPolicyAndReturnError(newPassword, confirmation)
                ?: R.string.enter_your_password_confirmation_field.takeIf { newPassword != confirmation }
            if (policyError != null) {
                binding.newPassword.error = getString(policyError)
                return@setOnClickListener
            }
            binding.loading.visibility = View.VISIBLE
            binding.save.isEnabled = false
            lifecycleScope.launch {
                runCatching { Amplify.Auth.awaitUpdatePassword(oldPassword, newPassword) }
                    .onSuccess {
                        Toast.makeText(this@EditPasswordActivity, R.string.update_password_success, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    .onFailure {
                        binding.oldPassword.error = getString(R.string.update_password_error)
                        binding.loading.visibility = View.GONE
                        binding.save.isEnabled = true
                    }
            }
        }
    }
}
