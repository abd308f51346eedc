/*
 * Gson type adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern, with
 * a factory that supplies it only for that exact type. JSON null maps to a null Date, and a null
 * Date is written back as JSON null. Each adapter owns one SimpleDateFormat and locks on itself
 * while parsing or formatting with it.
 */
package app.gson.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.sql.Date;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.stream.JsonReader;
import com.google.gson.reflect.TypeToken;

public final class SqlDateAdapter extends TypeAdapter<Date> {

    /**
     * Register this factory with a GsonBuilder. Each create call for Date builds a new adapter
     * with its own format.
     */
    public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();

    /**
     * The format uses the default locale and time zone, so month names and day boundaries follow
     * the device settings.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            // SimpleDateFormat is not thread-safe, so parsing is synchronized
            synchronized (this) {
                java.util.Date date = format.parse(s);
                // Only the millisecond value is kept, so "Jan 5, 2020" becomes local midnight of
                // that day.
                return new Date(date.getTime());
            }
        } catch (ParseException e) {
            // A string that does not fit the pattern fails with the offending value and its JSON
            // path in the message.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (this) {
            out.value(format.format(value));
        }
    }

    public static final class SqlDateAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The check compares raw types exactly, so subclasses and java.util.Date get null,
            // which lets Gson try other factories.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    }
}
