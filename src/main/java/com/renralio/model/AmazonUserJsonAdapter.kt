/*
 * Converts AmazonUser objects to and from JSON with Moshi; both "Username" and "UserAttributes"
 * are required. The attribute array goes through a list adapter that uses whichever adapter Moshi
 * supplies for AmazonAttribute, so each element is parsed and written as its own object. fromJson
 * collects values into locals, skips unknown keys and validates them after the object closes.
 */
package com.renralio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AmazonUserJsonAdapter(moshi: Moshi) : JsonAdapter<AmazonUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Username", "UserAttributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Username")

    /**
     * The adapter is requested with a parameterized type because a plain class cannot carry the
     * element type; an empty JSON array gives an empty list.
     */
    private val listOfAmazonAttributeAdapter: JsonAdapter<List<AmazonAttribute>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, AmazonAttribute::class.java), emptySet(), "UserAttributes")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AmazonUser").append(')')
    }

    override fun fromJson(reader: JsonReader): AmazonUser {
        var Username: String? = null
        var UserAttributes: List<AmazonAttribute>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    Username = stringAdapter.fromJson(reader)
                    // A JSON null for either field fails at once with the key named in the error;
                    // a value that appears twice is overwritten by the later one.
                    if (Username == null) throw Util.unexpectedNull("Username", "Username", reader)
                }
                1 -> {
                    UserAttributes = listOfAmazonAttributeAdapter.fromJson(reader)
                    if (UserAttributes == null) throw Util.unexpectedNull("UserAttributes", "UserAttributes",
                            reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after endObject, and Username is checked before
        // UserAttributes, so when both are absent the error names Username.
        return AmazonUser(
                Username = Username ?: throw Util.missingProperty("Username", "Username", reader),
                UserAttributes = UserAttributes ?: throw Util.missingProperty("UserAttributes", "UserAttributes",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmazonUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Username")
        stringAdapter.toJson(writer, value_.Username)
        writer.name("UserAttributes")
        listOfAmazonAttributeAdapter.toJson(writer, value_.UserAttributes)
        writer.endObject()
    }
}
