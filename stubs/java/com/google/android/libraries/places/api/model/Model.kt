// Stand-in for the Google Places SDK's models (the served 6.x lacks TypeFilter, and Google's servers
// can't be reached): the type filter, the session token and a prediction, whose full text can carry
// a style over the words that matched the query.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import java.util.UUID

enum class TypeFilter { ADDRESS, CITIES }

class AutocompleteSessionToken private constructor(private val id: UUID) {
    override fun toString() = id.toString()

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID())
    }
}

class AutocompletePrediction internal constructor(
    private val fullText: String,
    private val matches: List<IntRange>
) {
    fun getFullText(matchStyle: CharacterStyle?): SpannableString {
        val text = SpannableString(fullText)
        if (matchStyle != null) matches.forEach {
            text.setSpan(CharacterStyle.wrap(matchStyle), it.first, it.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
