/*
 * Gson adapter that writes a string array as one comma-joined JSON string and reads it back by
 * splitting on commas. A null token or any non-string token reads as an empty array.
 */
package com.bratanor.bratanor_network.api.typeadapter

import android.text.TextUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class CommaSeparatedArrayAdapter : TypeAdapter<Array<String>>() {

    override fun write(out: JsonWriter?, value: Array<String>?) {
        if (value != null && out != null) {
            out.value(TextUtils.join(",", value))
        }
    }

    override fun read(reader: JsonReader?): Array<String> {
        val list = ArrayList<String>()
        if (reader != null) {
            when (reader.peek()) {
                JsonToken.NULL -> reader.nextNull()
                JsonToken.STRING -> {
                    // Empty pieces are kept, so "a,,b" gives three elements and "" gives one empty
                    // element.
                    list.addAll(reader.nextString().split(","))
                }
                else -> {
                    reader.skipValue()
                }
            }
        }

        return list.toTypedArray()
    }
}
