/*
 * Shows the signed-in candidate's avatar and name, and connects the profile buttons to the edit
 * screens, an email compose intent, web links, sign-out and account deletion. onViewCreated binds
 * the views and sets the listeners once. onResume reloads the user every time the fragment
 * resumes, so changes saved in the edit activities appear on return. The logout button and the
 * delete dialog's callback both go through logout, which signs out with Amplify and restarts the
 * app at the launcher.
 */
package com.renralio.candidate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.amplifyframework.core.Amplify
import com.renralio.AppInfos
import com.renralio.RenralioApp
import com.renralio.R
import com.renralio.common.DeleteAccountDialog
import com.renralio.common.EditUserProfileActivity
import com.renralio.databinding.FragmentCandidateProfileBinding
import com.renralio.finishAndStart
import com.renralio.launcher
import com.renralio.mediumImage
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileFragment : Fragment(R.layout.fragment_candidate_profile) {
    private lateinit var binding: FragmentCandidateProfileBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCandidateProfileBinding.bind(view)
        // Pads the scroll view by the status and navigation bar insets so its content stays clear
        // of the system bars.
        binding.scrollView.applyInsetter {
            type(statusBars = true, navigationBars = true) {
                padding()
            }
        }

        binding.edit.setOnClickListener {
            startActivity(Intent(it.context, EditUserProfileActivity::class.java))
        }
        binding.editAdditionalInfo.setOnClickListener {
            startActivity(Intent(it.context, EditAdditionalInfoActivity::class.java))
        }
        binding.contact.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipient
            // and subject travel as extras.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@app.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Contact from Renralio Android")
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No email app available on this device; stay on this screen.
            }
        }
        binding.terms.setOnClickListener {
            // AppInfos.link can return null; in that case the click does nothing.
            AppInfos.link(AppInfos.info(), "tacos")?.let { link -> openWebPage(link) }
        }
        binding.privacy.setOnClickListener {
            AppInfos.link(AppInfos.info(), "privacy")?.let { link -> openWebPage(link) }
        }
        binding.logout.setOnClickListener { logout(it.context) }
        binding.delete.setOnClickListener {
            DeleteAccountDialog.buildAndShow(requireContext()) {
                logout(it.context)
            }
        }
    }

    private fun displayUserInformation() {
        lifecycleScope.launch {
            // getUser runs on the IO dispatcher, and the views below are then updated back in
            // lifecycleScope's context.
            val user = withContext(Dispatchers.IO) {
                (requireActivity().application as RenralioApp).userRepository.getUser()
            }

            // A null user or picture passes null image data to Coil and null text to the name
            // view.
            binding.avatar.load(user?.picture?.mediumImage()) {
                transformations(CircleCropTransformation())
            }
            binding.name.text = user?.name
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only in onViewCreated, picks up edits made in other
        // activities.
        displayUserInformation()
    }

    fun logout(context: Context) {
        // The restart happens inside the signOut callback, so it waits until Amplify reports
        // completion; CLEAR_TASK drops the existing activities so back cannot return here.
        Amplify.Auth.signOut {
            // Restart from the launcher with a cleared back stack
            finishAndStart(
                context.launcher()
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    private fun openWebPage(url: String) {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }
}
