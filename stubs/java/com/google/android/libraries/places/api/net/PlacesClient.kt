// Stand-in for the Google Places SDK's client (the served 6.x lacks the app's request options, and
// Google's servers can't be reached): predictions are computed from the places listed in PlaceList.kt.
// A place matches when each word of the query starts one of its words (case and accents ignored), it
// is of the asked type and in one of the asked countries; at most five are returned, in list order.
// Answers come as a completed gms Task, whose listeners run on the main thread as with the real SDK.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.text.Normalizer

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
}

internal class StandInPlacesClient : PlacesClient {
    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = words(request.query ?: "").map { it.second }.toList()
        val predictions = if (query.isEmpty()) emptyList() else PLACES.asSequence()
            .filter { request.typeFilter == null || it.type == request.typeFilter }
            .filter { request.countries.isEmpty() || it.country in request.countries }
            .mapNotNull { place -> matches(place.text, query)?.let { AutocompletePrediction(place.text, it) } }
            .take(5)
            .toList()
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    /** The ranges of the place's words that the query words start, or null if one query word starts none. */
    private fun matches(text: String, query: List<String>): List<IntRange>? {
        val placeWords = words(text).toList()
        return query.map { q ->
            val (range, _) = placeWords.firstOrNull { it.second.startsWith(q) } ?: return null
            range.first until range.first + q.length.coerceAtMost(range.last - range.first + 1)
        }
    }

    private fun words(text: String) = Regex("[\\p{L}\\p{N}]+").findAll(text).map {
        it.range to Normalizer.normalize(it.value, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()
    }
}
