/*
 * A Gson adapter that reads JSON numbers as Double and writes any Number back out, mapping JSON
 * null to Java null in both directions.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Number> {
    public final Gson gson;

    public DoubleTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override // com.google.gson.TypeAdapter
    public Double read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonToken.NULL) {
            // JsonReader's nextDouble also accepts a quoted numeric string; any other token type
            // throws.
            return Double.valueOf(jsonReader.nextDouble());
        }
        jsonReader.nextNull();
        return null;
    }

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter jsonWriter, Number number) throws IOException {
        if (number == null) {
            jsonWriter.nullValue();
            return;
        }
        double doubleValue = number.doubleValue();
        // The value goes to the Gson instance as a double before writing, but the token written is
        // the original Number, not the converted double.
        Gson.a(this.gson, doubleValue);
        jsonWriter.value(number);
    }
}
