/*
 * Keeps a single flag saying whether the information dialog should be shown, in a preferences
 * DataStore. The getter blocks the calling thread until the first snapshot is read. The setter
 * suspends while the edit is saved.
 */
package com.renralio.interview

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SuggestionPrefs(private val context: Context) {
    fun getShouldShowInformationDialog(): Boolean =
        runBlocking {
            // A key that was never written reads as true, so the dialog shows until it is turned
            // off.
            context.dataStore.data.first()[informationDialog] ?: true
        }

    suspend fun setShouldShowInformationDialog(value: Boolean) {
        context.dataStore.edit { it[informationDialog] = value }
    }

    companion object {
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "suggestion-settings"
        )
        val informationDialog = booleanPreferencesKey("informationDialog")
    }
}
