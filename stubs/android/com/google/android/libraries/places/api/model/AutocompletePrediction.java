// Stand-in for the Google Places SDK (see api/Places.java): one suggestion of an autocomplete search.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final Place place;

    public AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() { return place.getId(); }

    /** The place's name; a style, when given, marks the whole text. */
    public SpannableString getPrimaryText(CharacterStyle style) {
        return styled(place.getName(), style);
    }

    public SpannableString getSecondaryText(CharacterStyle style) {
        return styled(place.getRegion(), style);
    }

    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString s = new SpannableString(text);
        if (style != null) s.setSpan(style, 0, text.length(), 0);
        return s;
    }
}
