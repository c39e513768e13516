/*
 * Shows a screen saying that a password-reset email was sent to the address passed in the fragment
 * arguments. Its button tries to open the device's email app.
 */
package com.renralio.signin.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.signin.R
import com.renralio.signin.databinding.FragmentForceChangePasswordBinding

class ForceChangePassword : Fragment(R.layout.fragment_force_change_password) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentForceChangePasswordBinding.bind(view)

        // requireArguments throws if the fragment has no arguments, while a missing "email" key
        // only leaves the address blank.
        binding.infoText.text = "Un email vous a été envoyé à l’adresse ${requireArguments().getString("email") ?: ""} pour choisir un nouveau mot de passe."

        view.applyInsetToBottomPadding()

        binding.next.setOnClickListener {
            val intent = Intent(Intent.ACTION_MAIN)
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen rather than
            // composing a message.
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No email app available on this device; stay on this screen.
            }
        }
    }
}
