/*
 * Converts between Gson JSON strings and java.util.Date or its java.sql Timestamp and Date
 * subtypes. Deserializing tries three formats in turn (primary, then display, then a fixed UTC
 * ISO-style pattern), and the first that parses wins. The parsed date is then wrapped in the
 * requested type. Serializing writes the display format. Both directions hold the monitor of
 * primaryFormat while parsing or formatting, because DateFormat instances keep mutable state
 * between calls.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter implements JsonSerializer, JsonDeserializer {
    public final DateFormat displayFormat;
    public final DateFormat isoFormat;
    public final DateFormat primaryFormat;

    @Override // com.google.gson.JsonDeserializer
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Date date;
        // Only primitives get this far. Objects, arrays and JSON null fall through to the
        // JsonParseException at the end.
        if (jsonElement instanceof JsonPrimitive) {
            synchronized (this.primaryFormat) {
                try {
                    date = this.primaryFormat.parse(jsonElement.getAsString());
                } catch (ParseException e) {
                    try {
                        date = this.displayFormat.parse(jsonElement.getAsString());
                    } catch (ParseException e2) {
                        try {
                            // This is the last attempt: a timestamp ending in a literal Z, read as
                            // UTC. If this also fails, the input text is rethrown inside a
                            // JsonSyntaxException.
                            date = this.isoFormat.parse(jsonElement.getAsString());
                        } catch (ParseException e3) {
                            throw new JsonSyntaxException(jsonElement.getAsString(), e3);
                        }
                    }
                }
            }
            // The class is compared exactly, so any Date subclass other than the two sql types is
            // rejected with IllegalArgumentException.
            if (type == Date.class) {
                return date;
            }
            if (type == Timestamp.class) {
                return new Timestamp(date.getTime());
            }
            if (type == java.sql.Date.class) {
                return new java.sql.Date(date.getTime());
            }
            throw new IllegalArgumentException(String.valueOf(DateTypeAdapter.class) + " cannot deserialize to " + type);
        }
        throw new JsonParseException("The date should be a string value");
    }

    public DateTypeAdapter() {
        // By default the display format uses the US locale and the primary format uses the device
        // default locale, both with style value 2 for date and time.
        this(DateFormat.getDateTimeInstance(2, 2, Locale.US), DateFormat.getDateTimeInstance(2, 2));
    }

    public DateTypeAdapter(DateFormat displayFormat, DateFormat primaryFormat) {
        this.displayFormat = displayFormat;
        this.primaryFormat = primaryFormat;
        // Both constructors build the ISO parser here. Its Z is matched as literal text, not as an
        // offset, which is why the zone is set to UTC explicitly.
        this.isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        this.isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonPrimitive jsonPrimitive;
        Date date = (Date) obj;
        synchronized (this.primaryFormat) {
            jsonPrimitive = new JsonPrimitive(this.displayFormat.format(date));
        }
        return jsonPrimitive;
    }

    @Override // java.lang.Object
    public String toString() {
        return DateTypeAdapter.class.getSimpleName() + '(' + this.primaryFormat.getClass().getSimpleName() + ')';
    }
}
