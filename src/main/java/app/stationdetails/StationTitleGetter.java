/*
 * A lazy supplier that returns the station from the fragment's StationDetailsArgs, read again on
 * every invoke.
 */
package app.stationdetails;

import hu.jalbenex.core.ui.miletor.details.StationDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class StationTitleGetter implements Function0<Object> {

    public final StationDetailsFragment fragment;

    public StationTitleGetter(StationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // args.getValue() must produce a StationDetailsArgs, or the cast throws
        // ClassCastException.
        Object value = fragment.args.getValue();
        return ((StationDetailsArgs) value).getStation();
    }
}
