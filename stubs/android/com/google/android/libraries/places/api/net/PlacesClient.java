// Stand-in for the Google Places SDK (see api/Places.java): answers from a small list of places,
// names that contain the query, nearest to the search origin first.
package com.google.android.libraries.places.api.net;

import android.location.Location;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    static final List<Place> PLACES = Arrays.asList(
        new Place("budapest", "Budapest", "Hungary", new LatLng(47.4979, 19.0402)),
        new Place("debrecen", "Debrecen", "Hungary", new LatLng(47.5316, 21.6273)),
        new Place("zagreb", "Zagreb", "Croatia", new LatLng(45.8150, 15.9819)),
        new Place("split", "Split", "Croatia", new LatLng(43.5081, 16.4402)),
        new Place("bratislava", "Bratislava", "Slovakia", new LatLng(48.1486, 17.1077)));

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (place.getName().toLowerCase(Locale.ROOT).contains(query)) found.add(place);
        }
        LatLng origin = request.getOrigin();
        // Here the origin sorts the results, nearest first; the SDK only uses it to fill each
        // prediction's distance and ranks by its own relevance.
        if (origin != null) found.sort(Comparator.comparingDouble(p -> distance(origin, p.getLatLng())));
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : found) predictions.add(new AutocompletePrediction(place));
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : PLACES) {
            if (place.getId().equals(request.getPlaceId())) return Tasks.forResult(new FetchPlaceResponse(place));
        }
        // An unknown id fails with IllegalArgumentException here, where the SDK fails with an
        // ApiException.
        return Tasks.forException(new IllegalArgumentException("Unknown place: " + request.getPlaceId()));
    }

    private static float distance(LatLng a, LatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }
}
