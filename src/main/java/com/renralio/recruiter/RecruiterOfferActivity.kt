/*
 * Shows one recruiter offer, read from the launching intent's "offer" extra, as a screen with a
 * toolbar, a bottom navigation bar tied to the navigation host, and badges for unseen messages and
 * candidates. Creation builds the view model, sets the layout, links navigation, applies
 * system-bar insets, seeds badges from the offer's counts and then listens for live socket events.
 * Badges come from two sources: initial counts from the offer, and numberless badges added when a
 * matching socket event arrives. Opening the candidates or messages destination removes its badge.
 */
package com.renralio.recruiter

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.renralio.R
import com.renralio.Socket
import com.renralio.databinding.ActivityRecruiterOfferBinding
import com.renralio.extentions.getParcelableExtraOrCrash
import com.renralio.model.RecruiterOffer
import com.renralio.repository.JobRepository
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint
class RecruiterOfferActivity : Hilt_RecruiterOfferActivity() {
    @Inject
    lateinit var jobRepository: JobRepository

    private val binding by lazy { ActivityRecruiterOfferBinding.inflate(layoutInflater) }
    /**
     * Read lazily on first use; every access after that returns the same offer.
     */
    private val offer by lazy { getParcelableExtraOrCrash<RecruiterOffer>("offer") }

    private lateinit var viewModel: RecruiterOfferModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The requested class is ignored and a RecruiterOfferModel is always built, with
                // this offer and the injected repository.
                return RecruiterOfferModel(offer, jobRepository) as T
            }
        }

        // ViewModelProvider keeps the model across configuration changes, so the factory runs only
        // when none is stored yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RecruiterOfferModel::class.java)

        setContentView(binding.root)

        // Must come after setContentView, because the navigation host view has to exist in the
        // inflated layout.
        val navController = findNavController(R.id.nav_host_fragment)
        binding.bottomNavigation.setupWithNavController(navController)

        // Draws behind the system bars, which is why the two insetters below pad the bottom bar
        // and the app bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.bottomNavigation.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        // A badge is only created for a positive count, so zero leaves no badge at all.
        if (offer.details.newMessages > 0) {
            binding.bottomNavigation.getOrCreateBadge(R.id.messages).number =
                offer.details.newMessages
        }

        if (offer.details.newCandidates > 0) {
            binding.bottomNavigation.getOrCreateBadge(R.id.candidates).number =
                offer.details.newCandidates
        }

        setupToolbar()

        // Visiting a tab clears its badge, whether it was a numbered or a numberless one.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.candidates -> binding.bottomNavigation.removeBadge(R.id.candidates)
                R.id.messages -> binding.bottomNavigation.removeBadge(R.id.messages)
            }
        }

        // Show a badge when a new message or application arrives for this offer
        lifecycleScope.launchWhenCreated {
            // Connects before collecting, so events for this screen can arrive.
            Socket.connect(this@RecruiterOfferActivity)
            Socket.messages
                .filter { it.job_code == offer.job_code }
                .collect {
                    // clearNumber leaves a dot badge without a count; any other event type is
                    // ignored.
                    when (it.type) {
                        "new_message" -> binding.bottomNavigation.getOrCreateBadge(R.id.messages)
                            .clearNumber()

                        "new_apply" -> binding.bottomNavigation.getOrCreateBadge(R.id.candidates)
                            .clearNumber()
                    }
                }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        title = offer.title
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.recruiter_offer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, whichever is picked, closes this screen.
        finish()

        return super.onOptionsItemSelected(item)
    }
}
