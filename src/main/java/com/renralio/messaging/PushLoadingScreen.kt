/*
 * Shows a loading screen while a background coroutine fetches the offer and the candidate named by
 * a NewApply extra, then replaces itself with the interview screen. Without the extra, it closes
 * at once.
 */
package com.renralio.messaging

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renralio.databinding.ActivityPushLoadingBinding
import com.renralio.finishAndStart
import com.renralio.getCandidate
import com.renralio.getRecruiterOffer
import com.renralio.playerInterview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushLoadingScreen : AppCompatActivity() {
    private lateinit var binding: ActivityPushLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The key "newApply" must match the one used when the notification intent is built from a
        // NewApply.
        val newApply = intent.getParcelableExtra<PushInfo.NewApply>("newApply")
        newApply?.run {
            // Runs on the IO dispatcher and is cancelled along with the activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                // If either lookup returns null, the screen is closed without navigating.
                val offer = getRecruiterOffer(newApply.job_code) ?: run { finish(); return@launch }
                val candidate = getCandidate(newApply.job_code, newApply.candidate_id) ?: run { finish(); return@launch }

                finishAndStart(playerInterview(offer, candidate))
            }
        }?: finish()
    }
}
