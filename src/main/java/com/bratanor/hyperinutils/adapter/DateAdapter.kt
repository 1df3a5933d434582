/*
 * Lets Gson read and write Date values as day.month.year strings, using the single
 * SimpleDateFormat held by this object for both directions.
 */
package com.bratanor.hyperinutils.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object DateAdapter {

    val dateFormat: DateFormat = SimpleDateFormat("d.M.yyyy")

    class ApiDateFormatAdapter : TypeAdapter<Date>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter?, value: Date) {
            out?.value(dateFormat.format(value))
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader?): Date {
            // A string that does not match the pattern makes parse throw ParseException rather
            // than return a default date.
            return dateFormat.parse(reader?.nextString())!!
        }

    }
}
