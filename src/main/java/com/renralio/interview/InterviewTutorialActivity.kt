/*
 * Shows the interview tutorial pager and the offer banner, then makes sure camera and audio
 * permissions are granted, plus storage writing below Android 11, before starting the recording
 * screen in training mode. The next button either starts training directly or requests the missing
 * permissions, and the permission result either starts training or closes the screen. The close
 * icon navigates up to the candidate home instead of simply finishing.
 */
package com.renralio.interview

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.renralio.candidateHome
import com.renralio.extentions.getParcelableExtraOrCrash
import com.renralio.extentions.getThemeColor
import com.renralio.finishAndStart
import com.renralio.interview.databinding.ActivityInterviewTutorialBinding
import com.renralio.model.WishlistItem
import com.renralio.views.bind

class InterviewTutorialActivity : AppCompatActivity() {
    private val offer by lazy {
        // Forwarded unchanged to the recording screen under the same "offer" key.
        getParcelableExtraOrCrash("offer") as WishlistItem
    }
    private lateinit var binding: ActivityInterviewTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInterviewTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_baseline_close_24)
            // Tinted with the theme's colorControlNormal so the close icon matches the toolbar's
            // other controls.
            navigationIcon?.setTint(getThemeColor(R.attr.colorControlNormal))
            setNavigationOnClickListener {
                NavUtils.navigateUpTo(
                    this@InterviewTutorialActivity,
                    candidateHome()
                )
            }
        }

        binding.banner.bind(offer)

        val adapter = TutorialAdapter(this, true)
        binding.pager.adapter = adapter

        binding.next.setOnClickListener {
            requestPermissionIfNeeded()
        }
    }

    private fun startCameraTraining() {
        val intent = Intent(this, InterviewRecordingActivity::class.java)
            .putExtra("offer", offer)
            .putExtra(InterviewRecordingActivity.EXTRA_MODE, InterviewRecordingActivity.MODE_TRAINING)

        // No mode-dependent apply extra is passed, which the recording screen allows only in
        // training mode.
        finishAndStart(intent)
    }

    /** Check permissions and request them if needed. Requires Android 6.0 or later*/
    private fun requestPermissionIfNeeded() {
        if (allPermissionsGranted()) {
            startCameraTraining()
        } else {
            // The activity's requestPermissions exists only from Android 6.0, and its result
            // arrives in onRequestPermissionsResult.
            requestPermissions(
                REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS
            )
        }
    }

    /** Catch permission results and handle the result. */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rechecks the actual grant state instead of reading grantResults, so a permission granted
        // earlier also counts.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCameraTraining()
            } else {
                // Any single denied permission closes the tutorial.
                Firebase.crashlytics.log("[Permission] finish activity due to missing permissions")
                this.finish()
            }
        }
    }

    /** Check that all permissions has been granted */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * A getter, so the array is rebuilt on each access; WRITE_EXTERNAL_STORAGE is requested
         * only below Android 11 (API 30).
         */
        private val REQUIRED_PERMISSIONS
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
            }
    }
}
