/*
 * A Gson adapter that reads JSON numbers as Float and writes any Number back out, mapping JSON
 * null to Java null in both directions.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter<Number> {
    public final Gson gson;

    public FloatTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override // com.google.gson.TypeAdapter
    public Float read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonToken.NULL) {
            // The value is read as a double and then narrowed. For example, 0.1 becomes the
            // nearest float, and magnitudes beyond float range become infinity.
            return Float.valueOf((float) jsonReader.nextDouble());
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
        float floatValue = number.floatValue();
        // The value goes to the Gson instance as a float first, yet the token written is the
        // original Number, so no float rounding reaches the output.
        Gson.a(this.gson, floatValue);
        jsonWriter.value(number);
    }
}
