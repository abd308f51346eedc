package location;

/** Features that the remote location service may report; the client picks a call by them. */
public final class LocationFeature {

    public static final String GEOFENCING_WITH_STATUS = "geofencing_with_status";
    public static final String LOCATION_UPDATES_WITH_STATUS = "location_updates_with_status";

    private LocationFeature() {}
}
