package location.internal;

import android.content.Context;

/**
 * Adds no behaviour of its own; all five arguments go unchanged to the base API client.
 */
public final class LocationClient extends com.google.android.gms.common.api.b_2 {

    public LocationClient(final Context context, final androidx.fragment.app.w_2 host, final com.google.android.gms.common.api.a_2 api, final com.google.android.gms.common.api.a_2.d_2 apiOptions, final com.google.android.gms.common.api.b_2.a_2 settings) {
        super(context, host, api, apiOptions, settings);
    }
}
