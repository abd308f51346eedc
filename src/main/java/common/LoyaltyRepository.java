package common;

import android.os.IBinder;

/** Proxy of a remote cancel token. */
public final class LoyaltyRepository extends location.internal.ColorPalette implements SendingState {

    public LoyaltyRepository(final IBinder binder, final String descriptor) {
        super(binder, descriptor);
    }
}
