/*
 * Shows one editor screen for a single field of a RecruiterOffer. Callers build the intent with
 * createIntent, passing one of the INFO_ codes and the offer. onCreate sets up an edge-to-edge
 * toolbar, then setContent maps the code to the matching edit fragment. Picking any toolbar menu
 * item closes the screen.
 */
package com.renralio.createjob

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.renralio.createjob.databinding.ActivityEditJobBinding
import com.renralio.model.RecruiterOffer
import dev.chrisbanes.insetter.applyInsetter

class EditJobActivity : AppCompatActivity() {

    companion object {
        const val INFO_TITLE = 0
        const val INFO_DESCRIPTION = 1
        const val INFO_STARTING_DATE = 2
        const val INFO_LOCATION = 3
        const val INFO_QUESTIONS = 4
        const val INFO_CANDIDATE_QUALIFICATION = 5

        /**
         * info should be one of the INFO_ constants, and the lazy job and info properties read
         * back the "job" and "info" extras.
         */
        fun createIntent(context: Context, info: Int, job: RecruiterOffer): Intent {
            return Intent(context, EditJobActivity::class.java)
                .putExtra("info", info)
                .putExtra("job", job)
        }
    }

    private val job: RecruiterOffer by lazy {
        // The !! makes the first access throw if the activity was started without a "job" extra.
        intent.getParcelableExtra<RecruiterOffer>("job")!!
    }

    private val info: Int by lazy {
        // -1 when the extra is missing, which setContent handles like any unknown code.
        intent.getIntExtra("info", -1)
    }


    private val binding by lazy {
        ActivityEditJobBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Content now draws behind the system bars, so the toolbar gets top padding equal to the
        // status bar height to stay uncovered.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // After recreation the fragment manager restores the current fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            setContent()
        }
    }

    private fun setContent() {
        // INFO_TITLE, INFO_CANDIDATE_QUALIFICATION and unknown values such as -1 all fall through
        // to the title editor.
        val fragment: Fragment = when (info) {
            INFO_DESCRIPTION -> {
                EnterJobDescription.edit(job)
            }
            INFO_STARTING_DATE -> {
                EnterJobStartingDate.edit(job)
            }
            INFO_LOCATION -> {
                EnterJobLocation.edit(job)
            }
            INFO_QUESTIONS -> {
                EnterJobInterviewQuestions.edit(job)
            }
            else -> {
                EnterJobTitle.edit(job)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commitNow()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This covers the toolbar's up button as well.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
