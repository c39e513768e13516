/*
 * Lets the user pick a job location from autocomplete suggestions and passes on the geocoded
 * address. Clicking a suggestion geocodes its text on a background thread into selectedAddress,
 * and that value decides whether the next button is enabled. On next, a hosting JobCreationFlow
 * receives the address. Without one, the existing job from the arguments is updated through
 * editOffer, and the updated copy is returned to the calling activity, which then finishes.
 */
package com.renralio.createjob

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renralio.createjob.databinding.FragmentEnterJobLocationBinding
import com.renralio.editOffer
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.loadingActionButton
import com.renralio.model.RecruiterOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

class EnterJobLocation : Fragment(R.layout.fragment_enter_job_location) {

    private lateinit var binding: FragmentEnterJobLocationBinding
    /**
     * Null unless the fragment was made by edit; a null job selects the create title and skips
     * prefilling the field.
     */
    private val job: RecruiterOffer? by lazy { arguments?.getParcelable("job") }
    private var flow: JobCreationFlow? = null
    private val adapter by lazy { CustomAdapter(requireContext()) }
    private var selectedAddress: Address? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement JobCreationFlow, which sends
        // onLocationEntered to saveField instead.
        flow = context as? JobCreationFlow
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterJobLocationBinding.bind(view)

        binding.title.setText(
            when (job) {
                null -> R.string.enter_job_location_title
                else -> R.string.edit_job_location_title
            }
        )

        view.applyInsetToBottomPadding()
        // Prefills only the text, e.g. street "Main St", city null, area "Bavaria", country
        // "Germany" gives "Main St, Bavaria, Germany"; selectedAddress stays null until a
        // suggestion is picked.
        job?.apply {
            listOfNotNull(street, city, area, country)
                .joinToString(", ")
                .let(binding.field::setText)
        }

        binding.field.setAdapter(adapter)
        binding.field.setOnItemClickListener { _, _, i, _ ->
            lifecycleScope.launch {
                // Geocoding blocks, so it runs on the IO dispatcher; only the first of at most one
                // match is kept, and an IOException or no match yields null.
                selectedAddress = withContext(Dispatchers.IO) {
                    try {
                        @Suppress("DEPRECATION")
                        Geocoder(requireContext(), Locale.getDefault()).getFromLocationName(
                            adapter.addresses[i].getFullText(null).toString(), 1
                        )?.firstOrNull()
                    } catch (e: IOException) {
                        null
                    }
                }
                // Runs back on the main thread; each click overwrites the previous selection, so a
                // failed lookup disables next again.
                binding.next.isEnabled = selectedAddress != null
            }
        }

        binding.next.setOnClickListener { onLocationEntered() }
    }


    private fun onLocationEntered() {
        // Without a geocoded address the click does nothing.
        val address = selectedAddress ?: return
        // Without a creation flow the location of an existing job is saved directly
        when(val flow = flow){
           null -> saveField()
           else -> flow.onJobLocationEntered(address)
        }
    }

    private fun saveField() {
        // Clears the message from an earlier failed save.
        binding.error.text = null;
        loadingActionButton(binding.loading, binding.next, true) {

            try {
                // A null job or job_code throws here and, like a failed request, ends in the catch
                // below.
                editOffer(
                    job?.job_code!!, JSONObject()
                        .put("lat", selectedAddress?.latitude)
                        .put("lng", selectedAddress?.longitude)
                        .put("area", selectedAddress?.adminArea)
                        .put("country", selectedAddress?.countryName)
                        .put("country_iso", selectedAddress?.countryCode)
                        .put("city", selectedAddress?.locality)
                        .put("zip_code", selectedAddress?.postalCode)
                        .put(
                            "street", listOfNotNull(
                                selectedAddress?.subThoroughfare,
                                selectedAddress?.thoroughfare
                            ).filter { it.isNotBlank() }.joinToString(" ")
                        )
                )
            } catch (e: Throwable) {
                // Returns before setting a result, so the activity stays open for another try.
                binding.error.setText(R.string.edit_job_info_error)
                return@loadingActionButton
            }

            // Reached only after editOffer returns; in both the request and the copy, street joins
            // house number and street name without blanks, so "12" and "High Street" give "12 High
            // Street" and neither gives an empty string.
            requireActivity().run {
                // The returned copy holds the same values that were sent, with lat and lng
                // narrowed to Float.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtras(
                        bundleOf(
                            "job" to job?.copy(
                                lat = selectedAddress?.latitude?.toFloat(),
                                lng = selectedAddress?.longitude?.toFloat(),
                                area = selectedAddress?.adminArea,
                                country = selectedAddress?.countryName,
                                country_iso = selectedAddress?.countryCode,
                                city = selectedAddress?.locality,
                                zip_code = selectedAddress?.postalCode,
                                street = listOfNotNull(
                                    selectedAddress?.subThoroughfare,
                                    selectedAddress?.thoroughfare
                                ).filter { it.isNotBlank() }.joinToString(" ")
                            )
                        )
                    )
                )
                // Closes the host activity so its caller receives the RESULT_OK intent with the
                // updated job.
                finish()
            }
        }
    }

    companion object {
        /**
         * Builds the fragment in edit mode by putting the job under the argument key that job
         * reads.
         */
        fun edit(job: com.renralio.model.RecruiterOffer) =
            EnterJobLocation().apply { arguments = bundleOf("job" to job) }
    }
}
