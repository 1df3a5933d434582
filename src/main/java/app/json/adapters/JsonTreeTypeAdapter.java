/*
 * Bridges tree-style JsonSerializer and JsonDeserializer objects into Gson's streaming
 * TypeAdapter. SingleTypeAdapterFactory decides which types it covers and builds a
 * JsonTreeTypeAdapter holding whichever of the two interfaces the given object implements. For a
 * direction with no tree handler, the adapter asks Gson for the next adapter after this factory
 * and caches it in delegate. That direction then falls through to Gson's usual handling instead of
 * looping back into this adapter.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class JsonTreeTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Filled on the first read or write that lacks a tree handler, then reused; it is not final
     * for that reason.
     */
    public TypeAdapter<T> delegate;
    public final JsonDeserializer<T> deserializer;
    public final TypeAdapterFactory factory;
    public final Gson gson;
    public final JsonSerializer<T> serializer;
    public final TypeToken<T> typeToken;

    public static TypeAdapterFactory newFactory(TypeToken<?> typeToken, Object obj) {
        // Matches only a token equal to the given one, since matchRawType is false and no
        // hierarchy type is set.
        return new SingleTypeAdapterFactory(obj, typeToken, false, null);
    }

    public static class SingleTypeAdapterFactory implements TypeAdapterFactory {
        public final JsonDeserializer<?> deserializer;
        public final Class<?> hierarchyType;
        public final boolean matchRawType;
        public final JsonSerializer<?> serializer;
        public final TypeToken<?> typeToken;

        public SingleTypeAdapterFactory(Object obj, TypeToken<?> typeToken, boolean matchRawType, Class<?> hierarchyType) {
            boolean hasAdapter = false;
            this.typeToken = typeToken;
            this.matchRawType = matchRawType;
            this.hierarchyType = hierarchyType;
            this.serializer = obj instanceof JsonSerializer ? (JsonSerializer) obj : null;
            this.deserializer = obj instanceof JsonDeserializer ? (JsonDeserializer) obj : null;
            // Any object implementing at least one of the interfaces passes; checkArgument throws
            // if it implements neither.
            if (this.serializer != null || this.deserializer != null) {
                hasAdapter = true;
            }
            $Gson$Preconditions.checkArgument(hasAdapter);
        }

        @Override // com.google.gson.TypeAdapterFactory
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
            // When typeToken is null, hierarchyType is used instead and must then be non-null; any
            // type assignable to it matches.
            if (this.typeToken != null) {
                TypeToken<?> exactType = this.typeToken;
                // Example: with typeToken List and matchRawType true, a request for List<String>
                // matches because its raw type is List. With matchRawType false, only an equal
                // token passes.
                if (!exactType.equals(token) && (!this.matchRawType || this.typeToken.getType() != token.getRawType())) {
                    return null;
                }
            } else if (!this.hierarchyType.isAssignableFrom(token.getRawType())) {
                return null;
            }
            // The factory passes itself so that the adapter can later skip past it when looking up
            // a delegate.
            return new JsonTreeTypeAdapter<>(this.serializer, this.deserializer, gson, token, this);
        }
    }

    public JsonTreeTypeAdapter(JsonSerializer jsonSerializer, JsonDeserializer jsonDeserializer, Gson gson, TypeToken typeToken, TypeAdapterFactory typeAdapterFactory) {
        this.serializer = jsonSerializer;
        this.deserializer = jsonDeserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = typeAdapterFactory;
    }

    @Override // com.google.gson.TypeAdapter
    public T read(JsonReader jsonReader) throws IOException {
        JsonDeserializer<T> jsonDeserializer = this.deserializer;
        if (jsonDeserializer == null) {
            TypeAdapter<T> typeAdapter = this.delegate;
            if (typeAdapter == null) {
                // getDelegateAdapter skips the given factory, so this lookup cannot return this
                // same adapter.
                typeAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.delegate = typeAdapter;
            }
            return typeAdapter.read(jsonReader);
        }
        // The whole value is read into a tree first. JSON null yields null without calling the
        // deserializer.
        JsonElement parse = Streams.parse(jsonReader);
        if (parse.isJsonNull()) {
            return null;
        }
        Type type = this.typeToken.getType();
        return jsonDeserializer.deserialize(parse, type, this.gson.i);
    }

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter jsonWriter, T t) throws IOException {
        JsonSerializer<T> jsonSerializer = this.serializer;
        if (jsonSerializer == null) {
            TypeAdapter<T> typeAdapter = this.delegate;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.delegate = typeAdapter;
            }
            typeAdapter.write(jsonWriter, t);
        } else if (t == null) {
            // A null value is written as JSON null without calling the serializer.
            jsonWriter.nullValue();
        } else {
            JsonElement serialize = jsonSerializer.serialize(t, this.typeToken.getType(), this.gson.j);
            Streams.write(serialize, jsonWriter);
        }
    }
}
