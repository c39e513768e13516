package com.renralio.recruiter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.CircleCropTransformation
import com.renralio.RenralioApp
import com.renralio.createjob.CreateJobActivity
import com.renralio.databinding.ActivityRecruiterHomeBinding
import com.renralio.extentions.registerChosePlanActivityResultObserver
import com.renralio.getRecruiterListOffers
import com.renralio.model.Limits
import com.renralio.model.RecruiterOffer
import com.renralio.picker.LocationFilter
import com.renralio.plan.ChosePlanActivityResultObserver
import com.renralio.smallImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The recruiter's home: the offers from the server with their counters. New offers go through
 * CreateJobActivity while the limits allow one, else through the plans screen.
 */
class RecruiterHomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRecruiterHomeBinding

    private lateinit var planActivityObserver: ChosePlanActivityResultObserver

    private val adapter = RecruiterOfferListAdapter { openOffer(it) }

    private var limits: Limits? = null

    private var offers: List<RecruiterOffer> = emptyList()

    /** The places checked in the filter; none shows every offer. */
    private var filters: List<LocationFilter> = emptyList()

    /**
     * "view candidates" at the end of the creation returns the new offer, which is then opened.
     */
    private val createJob =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getParcelableExtra<RecruiterOffer>("offer")
                ?.takeIf { result.resultCode == Activity.RESULT_OK }
                ?.let { openOffer(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecruiterHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        planActivityObserver = registerChosePlanActivityResultObserver()

        binding.offers.layoutManager = LinearLayoutManager(this)
        binding.offers.adapter = adapter
        binding.refresh.setOnRefreshListener { loadOffers() }
        binding.add.setOnClickListener { newOffer() }
        binding.emptyPlus.setOnClickListener { newOffer() }
        binding.avatar.setOnClickListener {
            startActivity(Intent().setClassName(packageName, "com.renralio.recruiter.RecruiterProfileActivity"))
        }
        binding.filter.setOnClickListener {
            FilterZipCodeFragment.create(offers, filters).show(supportFragmentManager, "filter")
        }
        supportFragmentManager.setFragmentResultListener("filter", this) { _, result ->
            filters = result.getParcelableArrayList<LocationFilter>("filters").orEmpty()
            showOffers()
        }
        binding.calendar.setOnClickListener {
            startActivity(Intent().setClassName(packageName, "com.renralio.meeting.RecruiterCalendar"))
        }
    }

    /**
     * Reloads on every resume, so the counters are fresh after an offer was opened or created.
     */
    override fun onResume() {
        super.onResume()
        loadOffers()
        lifecycleScope.launch {
            val user = withContext(Dispatchers.IO) { (application as RenralioApp).userRepository.getUser() }
            binding.avatar.load(user?.picture?.smallImage()) {
                transformations(CircleCropTransformation())
            }
        }
    }

    private fun loadOffers() {
        binding.progressBar.visibility = if (binding.refresh.isRefreshing) View.GONE else View.VISIBLE
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { getRecruiterListOffers() }
            limits = result?.limits
            offers = result?.list.orEmpty()
            showOffers()
            binding.progressBar.visibility = View.GONE
            binding.refresh.isRefreshing = false
        }
    }

    private fun showOffers() {
        adapter.submitList(
            if (filters.isEmpty()) offers
            else offers.filter { offer -> filters.any { it.zipCode == offer.zip_code.orEmpty() && it.city == offer.city.orEmpty() } }
        )
        binding.empty.visibility = if (offers.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun newOffer() {
        if (limits?.can_create_new_offer == true) {
            createJob.launch(Intent(this, CreateJobActivity::class.java))
        } else {
            planActivityObserver.choosePlan()
        }
    }

    private fun openOffer(offer: RecruiterOffer) {
        startActivity(Intent(this, RecruiterOfferActivity::class.java).putExtra("offer", offer))
    }
}
