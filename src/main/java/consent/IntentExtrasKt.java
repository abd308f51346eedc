/*
 * Reads typed extras for the consent screens: the consent config from a Bundle and the client's
 * callback Messenger from an Intent.
 */
package consent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import hu.jalbenex.core.ui.consent.request.ConsentRequestDialogScreenConfig;

import java.io.Serializable;

public final class IntentExtrasKt {
    public static Serializable getConsentType(Bundle bundle) {
        // The typed getter returns null if the key is missing or the value is not a
        // ConsentRequestDialogScreenConfig.
        return bundle.getSerializable("KEY_CONSENT_TYPE", ConsentRequestDialogScreenConfig.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Returns null when the extra is absent or is not a Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
