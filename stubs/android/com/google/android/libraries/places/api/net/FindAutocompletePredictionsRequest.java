// Stand-in for the Google Places SDK (see api/Places.java): an autocomplete search.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final LatLng origin;

    private FindAutocompletePredictionsRequest(String query, LatLng origin) {
        this.query = query;
        this.origin = origin;
    }

    public String getQuery() { return query; }

    public LatLng getOrigin() { return origin; }

    public static Builder builder() { return new Builder(); }

    /**
     * Only query and origin are kept; the SDK's builder also sets bias, countries and session
     * token.
     */
    public static final class Builder {
        private String query;
        private LatLng origin;

        public Builder setQuery(String query) { this.query = query; return this; }

        public Builder setOrigin(LatLng origin) { this.origin = origin; return this; }

        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(query, origin); }
    }
}
