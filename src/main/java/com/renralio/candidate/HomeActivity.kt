/*
 * Hosts the candidate home screen: it draws edge to edge, wires the bottom navigation to the nav
 * host, follows a "screen" deep-link extra and asks for notification permission. It also receives
 * results from the chip, location and single-choice pickers and posts each one into the shared
 * HomeViewModel. Both lateinit fields are set in onCreate, so no picker callback may run before
 * it.
 */
package com.renralio.candidate

import android.location.Address
import android.os.Parcelable
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.renralio.AppInfos
import com.renralio.R
import com.renralio.databinding.ActivityCandidateHomeBinding
import com.renralio.picker.InputLocationFragment
import com.renralio.picker.PickChipsSheet
import com.renralio.picker.PickChipsSheetType
import com.renralio.picker.PickSingleChoiceFragment
import com.renralio.picker.SelectedEntries
import com.renralio.picker.StringContainer
import dev.chrisbanes.insetter.applyInsetter

class HomeActivity : androidx.appcompat.app.AppCompatActivity(), PickChipsSheet.Callback, InputLocationFragment.Callback, PickSingleChoiceFragment.Callback {

    private lateinit var binding: ActivityCandidateHomeBinding
    private lateinit var viewModel: HomeViewModel

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now draws behind the system bars, so the bottom navigation gets navigation-bar
        // padding from the insetter below to stay visible.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The factory builds HomeViewModel without arguments. ViewModelProvider keeps one instance
        // for this activity across configuration changes, so create runs only the first time.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U = HomeViewModel() as U
        })[HomeViewModel::class.java]

        binding = ActivityCandidateHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The navigation controller is found through the view hierarchy, so this lookup must come
        // after setContentView.
        val navController = findNavController(R.id.nav_host_fragment)
        binding.bottomNavigation.setupWithNavController(navController)
        binding.bottomNavigation.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        // The launch intent is handled here, and later intents are handled in onNewIntent.
        handleDeeplink(intent)
        // This request runs on every onCreate, including recreation. Its result is only logged.
        notificationPermissionRequest.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Registered as a property so it exists before the activity is started, which
     * registerForActivityResult requires; onCreate launches it.
     */
    private val notificationPermissionRequest =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                Firebase.crashlytics.log("[Permission] POST_NOTIFICATIONS=granted")
            } else {
                Firebase.crashlytics.log("[Permission] POST_NOTIFICATIONS=denied")
            }
        }

    private fun handleDeeplink(intent: android.content.Intent?) {
        // Navigation happens only when the extra equals "search". A null intent or any other value
        // does nothing.
        when (intent?.getStringExtra("screen")) {
            "search" -> findNavController(R.id.nav_host_fragment).navigate(R.id.search_offers)
        }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        handleDeeplink(intent)
    }

    override fun onChipsSelected(type: PickChipsSheetType, selectedEntries: SelectedEntries) {
        if (type == PickChipsSheetType.Categories) {
            // Selected values are mapped back to the names of matching catalog entries, in catalog
            // order. An empty selection posts null rather than an empty list.
            if (selectedEntries.size > 0) {
                val selectedStrings = AppInfos.info().job_cat.filter { selectedEntries.contains(it.value) }.map { it.name }
                viewModel.selectedTags.postValue(selectedStrings)
            } else viewModel.selectedTags.postValue(null)
        }

        // Any chip type other than Categories and Contracts is ignored.
        if (type == PickChipsSheetType.Contracts) {
            if (selectedEntries.size > 0) {
                val selectedStrings = AppInfos.info().cont_type.filter { selectedEntries.contains(it.value) }.map { it.name }
                viewModel.selectedContracts.postValue(selectedStrings)
            } else viewModel.selectedContracts.postValue(null)
        }
    }

    override fun onLocationSelected(address: Address?) {
        viewModel.selectedAddress.postValue(address)
    }

    override fun onSingleChoiceSelected(selectedItem: Parcelable?) {
        if (selectedItem == null)
            viewModel.selectedLanguage.postValue(null)
        else {
            // Any non-null item that is not a StringContainer throws ClassCastException here.
            val position = (selectedItem as StringContainer).position
            viewModel.selectedLanguage.postValue(AppInfos.languagesKey(AppInfos.info(), position = position))
        }
    }
}
