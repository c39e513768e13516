/*
 * Adapts Google Places address autocomplete predictions for a filterable text field. When the
 * widget filters, performFiltering runs on the filter's background thread and blocks there until
 * the Places request finishes. publishResults then replaces the addresses list on the UI thread
 * and notifies the view. getCount and getItem read that list instead of the ArrayAdapter's own
 * storage, and one session token is reused for every request this adapter makes.
 */
package com.renralio.picker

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CustomAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1), Filterable {

    private val placesClient: PlacesClient = Places.createClient(context)
    /**
     * One token per adapter instance, so every query made through this adapter falls in the same
     * Places session.
     */
    val token = AutocompleteSessionToken.newInstance()
    /**
     * Holds the latest predictions; it is replaced as a whole in publishResults and read by
     * getCount and getItem.
     */
    internal val addresses = mutableListOf<AutocompletePrediction>()

    override fun getCount(): Int {
        return addresses.size
    }

    /**
     * Out-of-range indexes return an empty string instead of throwing; getFullText(null) gives the
     * text with no match styling.
     */
    override fun getItem(index: Int): String? {
        return if (addresses.size > index)
            addresses[index].getFullText(null).toString()
        else
            ""
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint leaves values null and count 0, so publishResults keeps the
                // old addresses and only invalidates the view.
                constraint?.let {
                    val found = getAddressInfo(it.toString())
                    filterResults.values = found
                    filterResults.count = found.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val found = results?.values as? List<*>
                if (found != null) {
                    addresses.clear()
                    // filterIsInstance restores the element type lost when the list passed through
                    // FilterResults.values.
                    addresses.addAll(found.filterIsInstance<AutocompletePrediction>())
                }
                // An empty prediction list clears addresses above but gets
                // notifyDataSetInvalidated rather than notifyDataSetChanged.
                if (results?.count ?: 0 > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    private fun getAddressInfo(userInput: String): List<AutocompletePrediction> {
        return try {
            // runBlocking turns the callback-based Places call into a direct return value for
            // performFiltering, which already runs off the main thread.
            runBlocking(Dispatchers.IO) {
                val predictionRequest =
                    FindAutocompletePredictionsRequest.builder()
                        .setTypeFilter(TypeFilter.ADDRESS)
                        .setSessionToken(token)
                        .setQuery(userInput)
                        .setCountries("FR", "BE", "GB")
                        .build()

                // Each listener resumes once; a failure resumes with an empty list rather than an
                // exception, so the field simply shows no suggestions.
                return@runBlocking suspendCancellableCoroutine { cont ->
                    placesClient.findAutocompletePredictions(predictionRequest)
                        .addOnSuccessListener { out ->
                            Log.d("InputLocationFragment", "addOnSuccessListener")
                            cont.resume(out.autocompletePredictions)
                        }
                        .addOnFailureListener {
                            Log.d("InputLocationFragment", "addOnFailureListener")
                            it.printStackTrace()
                            cont.resume(listOf())
                        }
                }
            }
        } catch (_: Throwable) {
            // Any exception thrown while building or awaiting the request also yields an empty
            // list.
            listOf()
        }
    }
}
