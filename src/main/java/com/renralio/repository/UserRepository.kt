/*
 * Keeps a single signed-in User as a Gson JSON string under one key in private shared preferences
 * and reads it back.
 */
package com.renralio.repository

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.renralio.model.User

class UserRepository(context: Context) {

    private val preferences = context.getSharedPreferences("authentified-user", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun save(user: User) {
        // Each save replaces the previously stored user, and edit writes it asynchronously.
        preferences.edit {
            putString(KEY_USER, gson.toJson(user))
        }
    }

    /**
     * Returns null if no user has been saved yet.
     */
    fun getUser(): User? {
        return preferences.getString(KEY_USER, null)?.let { json ->
            gson.fromJson(json, User::class.java)
        }
    }

    companion object {
        private const val KEY_USER = "user"
    }

}
