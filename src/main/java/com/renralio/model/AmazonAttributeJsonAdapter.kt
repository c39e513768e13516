/*
 * Converts AmazonAttribute objects to and from JSON objects keyed "Name" and "Value" using Moshi.
 * fromJson walks the object once and hands each known key to a nested adapter obtained from the
 * Moshi instance given to the constructor. It builds the data class only after the closing brace.
 * toJson writes both keys in a fixed order.
 */
package com.renralio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmazonAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<AmazonAttribute>() {
    /**
     * Key indices here must match the when branches in fromJson: 0 is Name, 1 is Value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Name")

    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "Value")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AmazonAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): AmazonAttribute {
        var Name: String? = null
        var Value: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    Name = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is caught after
                    // the loop; if a key repeats, the last value wins.
                    if (Name == null) throw Util.unexpectedNull("Name", "Name", reader)
                }
                1 -> {
                    Value = anyAdapter.fromJson(reader)
                    if (Value == null) throw Util.unexpectedNull("Value", "Value", reader)
                }
            }
        }
        reader.endObject()
        // Input with a key never seen, e.g. {"Name":"x"}, throws missingProperty for Value here.
        return AmazonAttribute(
                Name = Name ?: throw Util.missingProperty("Name", "Name", reader),
                Value = Value ?: throw Util.missingProperty("Value", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmazonAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.Name)
        writer.name("Value")
        anyAdapter.toJson(writer, value_.Value)
        writer.endObject()
    }
}
