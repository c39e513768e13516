/*
 * Lets the user pick an address in a bottom sheet, either by choosing an autocomplete suggestion
 * that is forward-geocoded by its text, or by reverse-geocoding the device's last known location
 * once coarse location permission is granted. Both paths run the blocking Geocoder call on the IO
 * dispatcher, then store the first match in selectedAddress and enable the next button only when a
 * match was found. The host context must implement Callback. It receives selectedAddress when the
 * sheet is dismissed, whichever button closed it.
 */
package com.renralio.picker

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.renralio.R
import com.renralio.databinding.FragmentInputLocationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

class InputLocationFragment : ExpandedBottomSheetFragment() {

    lateinit var binding: FragmentInputLocationBinding
    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement Callback
     * fails there with a ClassCastException.
     */
    private lateinit var callback: InputLocationFragment.Callback
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until a lookup succeeds, and a later failed lookup sets it back to null. Because
     * onDismiss forwards it unchanged, closing without a successful lookup reports null.
     */
    var selectedAddress: Address? = null
    /**
     * Lazy because it reads binding, which only exists after onViewCreated, so it must not be
     * touched earlier.
     */
    internal val adapter: CustomAdapter by lazy {
        CustomAdapter(binding.root.context)
    }

    /**
     * Read once from the "address" argument and used only to prefill the field text.
     */
    private val userInput: Address? by lazy {
        this.arguments?.getParcelable("address")
    }

    // Request permissions
    private val locationPermissionRequest: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            // Runs only when coarse location was granted; a denial leaves the field and
            // selectedAddress unchanged.
            updateFieldWithUserLocation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_input_location, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as InputLocationFragment.Callback
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentInputLocationBinding.bind(view)

        binding.close.setOnClickListener {
            findNavController().popBackStack()
        }

        // Prefilling sets only the text, not selectedAddress. listOfNotNull drops missing parts,
        // so house number "5", street "Elm Rd", no locality, area "Kent" and country "UK" become
        // "5, Elm Rd, Kent, UK".
        userInput?.let { address ->
            val addressText = address.run {
                listOfNotNull(
                    subThoroughfare,
                    thoroughfare,
                    locality,
                    adminArea,
                    countryName
                ).joinToString(", ")
            }

            binding.field.setText(addressText)
        }

        binding.field.setAdapter(adapter)
        binding.field.setOnItemClickListener { _, _, position, _ ->
            lifecycleScope.launch {
                // The position indexes the adapter's current list, and its full text is geocoded
                // with at most one result. An IOException or an empty result yields null.
                this@InputLocationFragment.selectedAddress = withContext(Dispatchers.IO) {
                    try {
                        val addresses = Geocoder(requireContext(), Locale.getDefault())
                            .getFromLocationName(
                                adapter.addresses[position].getFullText(null).toString(),
                                1
                            )
                        addresses?.firstOrNull()
                    } catch (e: IOException) {
                        null
                    }
                }
                // lifecycleScope resumes on the main thread, so the view can be updated here after
                // the IO work.
                binding.next.isEnabled = this@InputLocationFragment.selectedAddress != null
            }
        }

        binding.next.setOnClickListener {
            // Same navigation as close; the address is handed to the callback in onDismiss, not
            // here.
            findNavController().popBackStack()
        }

        binding.userLocation.setOnClickListener {
            if (hasLocationPermission()) {
                updateFieldWithUserLocation()
            } else {
                // Request permissions
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }

    /**
     * Both callers check or obtain ACCESS_COARSE_LOCATION first, which is what the suppressed lint
     * warning asks for.
     */
    @SuppressLint("MissingPermission")
    private fun updateFieldWithUserLocation() {
        val locationResult = fusedLocationClient.lastLocation
        // A null location, meaning no cached fix, leaves everything unchanged, and no failure
        // listener is attached.
        locationResult.addOnSuccessListener { location ->
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                lifecycleScope.launch {

                    selectedAddress = withContext(Dispatchers.IO) {
                        try {
                            val geocoder = Geocoder(requireContext(), Locale.getDefault())
                            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                            addresses?.firstOrNull()
                        } catch (e: IOException) {
                            null
                        }
                    }

                    // When no address was found, formatAddress returns "", which clears the field.
                    binding.field.setText(formatAddress(selectedAddress))
                    binding.next.isEnabled = selectedAddress != null
                }
            }
        }
    }

    private fun hasLocationPermission(): Boolean {
        return PermissionChecker.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    internal fun formatAddress(address: Address?): String {
        if (address == null) {
            return ""
        }
        // Locality and country are appended only if the first address line lacks them. For
        // example, "1 Main St, Springfield" with locality "Springfield" and country "Exampleland"
        // becomes "1 Main St, Springfield, Exampleland".
        var addressLine = address.getAddressLine(0)

        address.locality?.let { locality ->
            if (!addressLine.contains(locality)) {
                addressLine += ", $locality"
            }
        }
        address.countryName?.let { countryName ->
            if (!addressLine.contains(countryName)) {
                addressLine += ", $countryName"
            }
        }

        return addressLine
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including the close button and swiping the sheet away.
        callback.onLocationSelected(selectedAddress)
    }

    interface Callback {
        fun onLocationSelected(address: Address?)
    }
}
