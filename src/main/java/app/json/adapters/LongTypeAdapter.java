/*
 * Reads JSON numbers as Long and writes any Number as a JSON string of its toString text, mapping
 * null in both directions.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Number> {
    public LongTypeAdapter(Gson gson) {
    }

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter jsonWriter, Number number) throws IOException {
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // Writing a string keeps every digit: 9007199254740993 stays exact where a double
            // would round it. Readers of the output see a quoted value.
            jsonWriter.value(number.toString());
        }
    }

    @Override // com.google.gson.TypeAdapter
    public Long read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonToken.NULL) {
            // nextLong also accepts a quoted numeric string, so the values this adapter writes can
            // be read back; a non-integral number throws.
            return Long.valueOf(jsonReader.nextLong());
        }
        jsonReader.nextNull();
        return null;
    }
}
