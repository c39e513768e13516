/*
 * Holds per-language app configuration, read at once from a bundled JSON resource for the device
 * language and then refreshed in the background from config for each supported language. Lookups
 * fall back to the first listed language, then to an empty Infos, and the helpers below project
 * lists out of a given Infos.
 */
package com.renralio

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.renralio.model.ChatTemplate
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object AppInfos {

    private val langs = listOf("fr", "nl", "en", "it", "pt", "es")
    /**
     * Synchronized because the background coroutine writes entries while callers read them; a
     * failed API fetch leaves any earlier entry in place.
     */
    var infos: MutableMap<String, Infos> = Collections.synchronizedMap(mutableMapOf<String, Infos>())

    fun load(context: Context) {
        // read first from config.json included in the project
        runBlocking {
            // Blocks the caller until the bundled config is parsed, so info finds the device
            // language's entry as soon as load returns.
            context.resources.openRawResource(R.raw.config).bufferedReader().use { it.readText() }
                .run {
                    val lang = Locale.getDefault().language
                    // A parse exception or a null result both store an empty Infos, so the device
                    // language always gets an entry.
                    runCatching {
                        infos.put(lang, moshi.adapter(Infos::class.java).fromJson(this) ?: Infos())
                    }.onFailure {
                        infos[lang] = Infos()
                    }
                }
        }

        // then from the API
        GlobalScope.launch {
            // Languages are fetched one after another; a failure for one is skipped and the next
            // still runs.
            langs.forEach { lang ->
                runCatching {
                    withContext(Dispatchers.IO) {
                        config(lang)
                    }
                }.getOrNull()?.let {
                    Firebase.crashlytics.log("[AppInfo] add from api for lang=$lang")
                    infos[lang] = it
                }
            }
        }
    }

    fun info(lang: String? = Locale.getDefault().language): Infos {

        Firebase.crashlytics.log("[AppInfo] Load for lang=$lang")
        // A null argument falls back to the device language; asking for "de" with no entry returns
        // the "fr" entry, or an empty Infos if that is missing too.
        return infos[lang ?: Locale.getDefault().language].let {
            if (it == null) {
                langs.first().let { defaultLang ->
                    Firebase.crashlytics.log("[AppInfo] Loaded info is null, returning default lang=$defaultLang")
                    infos.getOrDefault(defaultLang, Infos())
                }
            } else it
        }
    }

    fun jobCategories(infos: Infos) = infos.job_cat.map { it.value }
    fun questions(infos: Infos) = infos.q_template.map { it.value }
    fun link(infos: Infos, name: String) = infos.links.firstOrNull { it.name == name }?.value
    fun contracts(infos: Infos) = infos.cont_type.map { it.value }
    fun languages(infos: Infos) = infos.languages.map { it.value }
    /**
     * Throws if position is outside the languages list.
     */
    fun languagesKey(infos: Infos, position: Int) = infos.languages[position].name
    fun payPeriod(infos: Infos) = infos.pay_period.map { it.value }
    fun candidateExperience(infos: Infos) = infos.candidate_experience.map { it.value }
    fun payCurrency(infos: Infos) = infos.pay_currency.map { it.value }
    fun candidateGraduation(infos: Infos) = infos.candidate_graduation.map { it.value }
    /**
     * Entries whose JSON parses to null are dropped.
     */
    fun chatTemplates(infos: Infos) =
        infos.chat_templates.map { it.value }.mapNotNull { moshi.adapter(ChatTemplate::class.java).fromJson(it) }
}
