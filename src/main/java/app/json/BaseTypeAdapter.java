package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The base of the Gson adapters that read in their own way and write through the delegate adapter
 * that Gson has for the same type.
 */
public abstract class BaseTypeAdapter<T> extends TypeAdapter<T> {

    public abstract TypeAdapter<T> getDelegate();

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        getDelegate().write(out, value);
    }
}
