/*
 * Decides where the app opens each time this activity is started. It first compares the remote
 * version with the installed build, and an outdated build goes to the forced-update screen.
 * Otherwise it loads the signed-in user, saves them, subscribes them to their messaging topics and
 * routes them by profile, or sends them to setup when there is no user. Candidates who arrive
 * through a link with a "dla" path segment get a back stack that ends at that job.
 */
package com.renralio

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.messaging.FirebaseMessaging
import com.renralio.candidate.HomeActivity
import com.renralio.databinding.ActivityLauncherBinding
import com.renralio.model.UserProfile
import com.renralio.repository.UserRepository
import com.renralio.signin.SetupActivity
import forceupdate.ForceUpdateActivity
import forceupdate.VersionRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LauncherActivity : AppCompatActivity() {

    private val userRepository by lazy { UserRepository(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            // The check and routing run each time the activity reaches STARTED, and the block is
            // cancelled when the activity stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (isValidVersion())
                    onValidAppVersion()
                else askForceUpdate()
            }
        }
    }

    // An unreachable version endpoint is treated as a valid version
    suspend fun isValidVersion() = runCatching { versions() }.getOrNull()
        ?.let { it.version <= VersionRetriever(this).getBuild() } ?: true

    fun askForceUpdate() {
        val intent =
            Intent(this, ForceUpdateActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        finishAndStart(intent)
    }

    suspend fun onValidAppVersion() {
        val user = getAuthUser()
        if (user != null) {
            userRepository.save(user)
            // Every topic in subTopics is subscribed on each valid launch, and an empty list
            // subscribes to nothing.
            user.subTopics.forEach { FirebaseMessaging.getInstance().subscribeToTopic(it) }
            when (user.profile) {
                UserProfile.candidate -> onCandidate()
                UserProfile.recruiter -> onRecruiter()
                else -> {}
            }
        } else needAccount()
    }

    private fun onRecruiter() {
        finishAndStart(recruiterHome())
    }

    private fun needAccount() {
        finishAndStart(Intent(this, SetupActivity::class.java))
    }

    private fun onCandidate() {
        val deeplink = intent?.data
            ?.takeIf { it.pathSegments.orEmpty().contains("dla") && !it.lastPathSegment.isNullOrEmpty() }
        val code = deeplink?.lastPathSegment
        if (code.isNullOrEmpty())
            finishAndStart(candidateHome())
        else lifecycleScope.launch {
            // A null lookup result or a blank jobCode falls back to candidate home.
            withContext(Dispatchers.IO) { jobDetails(code) }?.takeUnless { it.jobCode.isBlank() }
                ?.let { job ->
                    TaskStackBuilder.create(this@LauncherActivity)
                        .addParentStack(HomeActivity::class.java)
                        .addNextIntent(candidateHome())
                        .addNextIntent(offerDetail(job))
                        .apply {
                            if (job.wishlistState == "pending")
                                addNextIntent(applyToOffer(job))
                        }
                        .startActivities()
                    finish()
                } ?: finishAndStart(candidateHome())
        }
    }
}
