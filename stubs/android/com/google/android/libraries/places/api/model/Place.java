// Stand-in for the Google Places SDK (see api/Places.java): a place with its position.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /** The fields a place request may ask for. */
    public enum Field { ID, NAME, LAT_LNG }

    private final String id;
    private final String name;
    private final String region;
    private final LatLng latLng;

    public Place(String id, String name, String region, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.region = region;
        this.latLng = latLng;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getRegion() { return region; }

    public LatLng getLatLng() { return latLng; }
}
