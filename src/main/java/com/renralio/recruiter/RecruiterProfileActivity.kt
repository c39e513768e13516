/*
 * Shows the signed-in recruiter's profile and sends its buttons to profile, password and company
 * editing, an email draft, the terms and privacy pages, sign-out and account deletion. onCreate
 * inflates the layout, draws it edge to edge and wires each click listener once. onResume reloads
 * the user off the main thread every time the screen returns, so changes made in the edit screens
 * show up here. Both sign-out and deletion end in logout, which opens the launcher with
 * task-clearing flags.
 */
package com.renralio.recruiter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import coil.load
import coil.transform.CircleCropTransformation

import com.amplifyframework.core.Amplify
import com.renralio.AppInfos
import com.renralio.RenralioApp
import com.renralio.R
import com.renralio.common.DeleteAccountDialog
import com.renralio.common.EditUserProfileActivity
import com.renralio.databinding.FragmentRecruiterProfileBinding
import com.renralio.finishAndStart
import com.renralio.launcher
import com.renralio.mediumImage

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecruiterProfileActivity : AppCompatActivity() {
    /**
     * Lazy, so setContentView triggers the inflation and the listeners and onResume all reuse that
     * one binding.
     */
    private val binding by lazy { FragmentRecruiterProfileBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With decor fitting off, content draws behind the system bars, so the insetters below add
        // a status-bar margin to the close button and system-bar padding to the scroll view.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.close.applyInsetter {
            type(statusBars = true) { margin() }
        }
        binding.scrollView.applyInsetter {
            type(statusBars = true, navigationBars = true) { padding() }
        }

        binding.edit.setOnClickListener {
            startActivity(Intent(it.context, EditUserProfileActivity::class.java))
        }
        binding.updatePassword.setOnClickListener {
            startActivity(Intent(it.context, EditPasswordActivity::class.java))
        }
        binding.close.setOnClickListener { finish() }
        binding.contactUs.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Contact from Renralio Android")
            // When no app handles mailto, startActivity throws ActivityNotFoundException and the
            // catch below swallows it.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No email app available on this device; stay on this screen.
            }
        }

        binding.editCompany.setOnClickListener {
            startActivity(Intent(it.context, EditCompanyInformations::class.java))
        }
        binding.terms.setOnClickListener {
            // The link AppInfos returns for this key wins; the bundled string resource is used
            // only when that lookup gives null.
            val terms = AppInfos.link(AppInfos.info(), "tacos") ?: getString(R.string.renralio_terms_url)
            openWebPage(terms)
        }
        binding.privacy.setOnClickListener {
            val privacy = AppInfos.link(AppInfos.info(), "privacy") ?: getString(R.string.renralio_privacy_url)
            openWebPage(privacy)
        }
        binding.logout.setOnClickListener { logout(it.context) }
        binding.delete.setOnClickListener {
            // Confirming in the dialog signs out through the same logout path as the logout
            // button.
            DeleteAccountDialog.buildAndShow(this@RecruiterProfileActivity) { logout(it.context) }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // getUser runs on the IO dispatcher, and the binding updates after withContext run
            // back on the main thread; a null user leaves the image request and the name null.
            val user = withContext(Dispatchers.IO) {
                val app = application as RenralioApp
                app.userRepository.getUser()
            }

            binding.avatar.load(user?.picture?.mediumImage()) {
                transformations(CircleCropTransformation())
            }
            binding.name.text = user?.name
        }
    }

    private fun openWebPage(url: String) {
        val webPage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        startActivity(intent)
    }

    /**
     * The launcher intent, with CLEAR_TASK and CLEAR_TOP added, is started from inside the signOut
     * callback, so the restart comes only after sign-out reports back.
     */
    fun logout(context: Context) = Amplify.Auth.signOut {
        finishAndStart(context.launcher().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
