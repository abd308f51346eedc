// Stand-in for the Google Places SDK, which the registry does not serve: the calls the station
// finder makes. It answers autocomplete and place details from a small list of places.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

/** The entry point of the Places stand-in. */
public final class Places {
    private Places() {}

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
