package location.internal;

import android.content.Context;

/**
 * Adds no behaviour of its own; the arguments go to the base API client (its public constructors
 * take the context or the host activity, not both: the context is passed).
 */
public final class LocationClient extends com.google.android.gms.common.api.GoogleApi {

    public LocationClient(final Context context, final androidx.fragment.app.FragmentActivity host, final com.google.android.gms.common.api.Api api, final com.google.android.gms.common.api.Api.ApiOptions apiOptions, final com.google.android.gms.common.api.GoogleApi.Settings settings) {
        super(context, api, apiOptions, settings);
    }
}
