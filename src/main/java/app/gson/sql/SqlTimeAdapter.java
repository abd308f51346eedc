/*
 * Gson type adapter that reads and writes java.sql.Time as 12-hour text in the "hh:mm:ss a"
 * pattern, with a factory that supplies it only for that exact type. JSON null maps to a null
 * Time, and a null Time is written back as JSON null. Each adapter owns one SimpleDateFormat and
 * locks on itself while parsing or formatting with it.
 */
package app.gson.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.sql.Time;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.stream.JsonReader;
import com.google.gson.reflect.TypeToken;

public final class SqlTimeAdapter extends TypeAdapter<Time> {

    /**
     * Register this factory with a GsonBuilder. Each create call for Time builds a new adapter
     * with its own format.
     */
    public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();

    // SimpleDateFormat is not thread-safe, so parsing is synchronized
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    /**
     * The AM/PM marker follows the default locale, so text written on one locale may fail to parse
     * on another.
     */
    @Override
    public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            synchronized (this) {
                Date date = format.parse(s);
                // The pattern holds no date fields, so the parse lands on 1 January 1970 in local
                // time. For example, "02:30:00 PM" becomes 14:30 on that day.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // A string that does not fit the pattern fails with the offending value and its JSON
            // path in the message.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (this) {
            // Formatting keeps only the time of day, so any date part of the value is dropped from
            // the output.
            out.value(format.format(value));
        }
    }

    public static final class SqlTimeAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The check compares raw types exactly, so subclasses and java.util.Date get null,
            // which lets Gson try other factories.
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    }
}
