/*
 * Gson adapter that reads a value through a JsonDeserializer when one is given, and otherwise
 * hands the stream to a delegate adapter looked up from the Gson instance. With a deserializer,
 * read parses the whole value into a JsonElement tree and turns parse failures into Gson
 * exceptions. It can also map JSON null straight to a Java null before calling the deserializer
 * with the stored TypeToken's type.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;

public final class NullSafeTypeAdapter<T> extends BaseTypeAdapter<T> {
    public final JsonSerializer<T> serializer;
    public final TypeAdapterFactory skipPast;
    public final Gson gson;
    public final JsonDeserializer<T> deserializer;
    public final boolean nullSafe;

    public NullSafeTypeAdapter(final JsonSerializer<T> serializer, final JsonDeserializer<T> deserializer, final Gson gson, final TypeToken<T> typeToken, final boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = null;
        this.nullSafe = nullSafe;
    }

    @Override
    public final T read(final JsonReader jsonReader) throws IOException {
        final JsonDeserializer<T> deserializer = this.deserializer;
        // Without a deserializer the stream is read by the delegate, untouched by the null and
        // error handling below.
        if (deserializer == null) {
            return this.getDelegate().read(jsonReader);
        }
        // An empty document reads as JSON null; running out of input after the first token is a syntax error.
        boolean isEmpty = true;
        JsonElement asJsonObject;
        try {
            jsonReader.peek();
            isEmpty = false;
            asJsonObject = TypeAdapters.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException ex) {
            if (!isEmpty) {
                throw new JsonSyntaxException(ex);
            }
            asJsonObject = JsonNull.INSTANCE;
        } catch (MalformedJsonException t3) {
            throw new JsonSyntaxException(t3);
        } catch (IOException t2) {
            throw new JsonIOException(t2);
        } catch (NumberFormatException t) {
            throw new JsonSyntaxException(t);
        }
        // With nullSafe, a null or empty input returns null without calling the deserializer;
        // otherwise the deserializer receives JsonNull.INSTANCE itself.
        if (this.nullSafe) {
            if (asJsonObject instanceof JsonNull) {
                return null;
            }
        }
        // The context argument is passed as null, so deserializers used here must not call into
        // their context.
        return (T) deserializer.deserialize(asJsonObject, this.typeToken.getType(), null);
    }

    public final TypeAdapter<T> getDelegate() {
        TypeAdapter<T> delegate = this.delegate;
        // The delegate is looked up on the first read that needs it and kept in the volatile field
        // for later reads.
        if (delegate == null) {
            delegate = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
            this.delegate = delegate;
        }
        return delegate;
    }

    public volatile TypeAdapter<T> delegate;
    public final TypeToken<T> typeToken;

    public final class ContextImpl {}
}
