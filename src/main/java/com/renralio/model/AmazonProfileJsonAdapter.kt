/*
 * Converts AmazonProfile objects to and from JSON with Moshi, where "success" may be absent and
 * "user" is required. fromJson records in a bit mask whether "success" appeared. If it did, the
 * ordinary constructor is called. Otherwise the Kotlin-generated defaults constructor is found by
 * reflection, cached and called with that mask so the declared default applies. toJson always
 * writes both keys.
 */
package com.renralio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AmazonProfileJsonAdapter(moshi: Moshi) : JsonAdapter<AmazonProfile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "user")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "success")

    private val amazonUserAdapter: JsonAdapter<AmazonUser> = moshi.adapter(AmazonUser::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<AmazonProfile>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AmazonProfile").append(')')
    }

    override fun fromJson(reader: JsonReader): AmazonProfile {
        // The false start value is only a placeholder: it reaches a constructor only while bit 0
        // stays set, and then the declared default replaces it.
        var success: Boolean? = false
        var user: AmazonUser? = null
        // Bit 0 is cleared once "success" was read; a set bit makes the constructor use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    user = amazonUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
            }
        }
        reader.endObject()
        // 1.inv() is -2, every bit set except bit 0, so this branch runs only when "success" was
        // read. For {"user":{...}} the mask stays -1, the reflective path runs and success becomes
        // true.
        return if (mask0 == 1.inv()) {
            AmazonProfile(
                    success = success!!,
                    user = user ?: throw Util.missingProperty("user", "user", reader)
            )
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val localConstructor: Constructor<AmazonProfile> = this.constructorRef ?:
                    AmazonProfile::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            AmazonUser::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's order: the declared parameters, then
            // the mask, then null for the marker; a missing "user" still throws before the call.
            localConstructor.newInstance(
                success,
                user ?: throw Util.missingProperty("user", "user", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AmazonProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("user")
        amazonUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
