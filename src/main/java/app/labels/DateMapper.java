/*
 * Converts between a Date and its epoch-millisecond Long in both directions, passing null through
 * unchanged so absent values stay absent.
 */
package app.labels;

import java.util.Date;

public final class DateMapper {

    public static Long toTimestamp(Date date) {
        if (date != null) {
            return Long.valueOf(date.getTime());
        }
        return null;
    }

    public static Date toDate(Long l) {
        if (l != null) {
            return new Date(l.longValue());
        }
        return null;
    }
}
