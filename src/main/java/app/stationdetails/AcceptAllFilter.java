/*
 * A marker filter that accepts every FilterItem, so no marker is ever filtered out.
 */
package app.stationdetails;

import maps.GoogleMapWrapper;

import parcel.FilterItem;

public final class AcceptAllFilter implements GoogleMapWrapper.MarkerFilter {

    @Override
    public final boolean accept(FilterItem item) {
        return true;
    }
}
