/*
 * Offers address suggestions to an autocomplete view by asking the Google Places API as the user
 * types. The Filter's performFiltering runs off the UI thread and calls getAddressInfo, which
 * blocks until fetchAddressInfo turns the Places Task callbacks into a coroutine result.
 * publishResults then copies the predictions into addresses, the list that getCount and getItem
 * read. Every request carries one shared session token.
 */
package com.renralio.createjob

import android.content.Context
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class CustomAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1), Filterable {

    private val placesClient: PlacesClient = Places.createClient(context)

    /**
     * Created once per adapter and passed with every request, so all queries from this adapter
     * count as one Places autocomplete session.
     */
    val token = AutocompleteSessionToken.newInstance()

    /**
     * Backs getCount and getItem in place of ArrayAdapter's own storage; within this class only
     * publishResults replaces its contents.
     */
    internal val addresses = mutableListOf<AutocompletePrediction>()

    override fun getCount(): Int {
        return addresses.size
    }

    override fun getItem(index: Int): String {
        // Passing null means no style span is applied, so the text shown is the plain full
        // prediction text.
        return addresses[index].getFullText(null).toString()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null constraint leaves values null and count 0, so publishResults keeps the
                // old predictions but still calls notifyDataSetInvalidated.
                if (constraint != null) {
                    val result = getAddressInfo(constraint.toString())
                    // `values` holds the new predictions; publishResults copies them into `addresses`.
                    results.values = result
                    results.count = result.size
                }

                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                (results?.values as? List<AutocompletePrediction>)?.let {
                    addresses.clear()
                    addresses.addAll(it)
                }
                // An empty list still clears addresses, but count 0 reports invalidation rather
                // than a data change.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }


    // Blocks the filtering thread until the Places lookup answers; any failure yields an empty list.
    private fun getAddressInfo(userInput: String): List<AutocompletePrediction> {
        return try {
            runBlocking(Dispatchers.IO) {
                fetchAddressInfo(userInput)
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    private suspend fun fetchAddressInfo(userInput: String): List<AutocompletePrediction> {
        // Limits predictions to address-type results within the country code "FR".
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.ADDRESS)
            .setSessionToken(token)
            .setQuery(userInput)
            .setCountry("FR")
            .build()

        // The failure listener resumes with an empty list instead of throwing, so the catch in
        // getAddressInfo only sees errors raised outside these callbacks.
        return suspendCancellableCoroutine { continuation ->
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener {
                    Log.d("EnterJobLocation", "addOnSuccessListener")
                    continuation.resume(it.autocompletePredictions)
                }
                .addOnFailureListener {
                    Log.d("EnterJobLocation", "addOnFailureListener")
                    it.printStackTrace()
                    continuation.resume(emptyList())
                }
        }
    }
}
