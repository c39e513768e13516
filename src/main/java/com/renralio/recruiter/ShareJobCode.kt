/*
 * Shows a job code and lets the user share a text offer built from the job title, code and sharing
 * text passed in as intent extras. The extras are read lazily on first use. The view binding is
 * inflated once and set as the content view. The share button then sends a plain-text ACTION_SEND
 * intent through a chooser.
 */
package com.renralio.recruiter

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.renralio.R
import com.renralio.databinding.ActivityShareJobCodeBinding

class ShareJobCode : AppCompatActivity() {
    /**
     * Each extra is null if it is absent, and a null is passed as is into the code view and into
     * getString's format arguments.
     */
    private val jobTitle: String? by lazy { intent.getStringExtra("jobtitle") }
    private val jobCode: String? by lazy { intent.getStringExtra("jobcode") }
    private val jobSharingText: String? by lazy { intent.getStringExtra("jobsharingtext") }

    private val binding: ActivityShareJobCodeBinding by lazy {
        ActivityShareJobCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        }

        val titleBar: ActionBar? = supportActionBar
        if (titleBar != null) {
            titleBar.setDisplayShowTitleEnabled(true)
        }

        binding.jobCode.text = jobCode

        binding.shareButton.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    getString(
                        R.string.recruiter_share_offer_text,
                        jobTitle,
                        jobCode,
                        jobSharingText
                    )
                )
                type = "text/plain"
            }

            // The chooser asks the user to pick a receiving app on each share instead of using a
            // stored default.
            val shareIntent = Intent.createChooser(
                sendIntent,
                resources.getText(R.string.share_job_code_title)
            )
            startActivity(shareIntent)
        }
    }

    /**
     * Any selected menu item finishes the activity, not only Up, and this happens before the
     * default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
