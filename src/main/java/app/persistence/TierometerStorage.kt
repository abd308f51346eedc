/*
 * Keeps three tierometer preferences on SecureStorage, a last temporary data id and two flags that
 * default to false, along with the PersistentDataSource that created it.
 */
package app.persistence

import app.persistence.prefs.BooleanPreference
import app.persistence.prefs.StringPreference
import app.security.SecureStorage

class TierometerStorage(
    val persistentDataSource: PersistentDataSource,
    secureStorage: SecureStorage
) {
    var _lastTmpTierometerDataId: String? by StringPreference(secureStorage, "KEY_LOYALTY_LAST_TMP_TIEROMETER_DATA_ID")

    var showTemporaryTierometerInfo: Boolean by BooleanPreference(secureStorage, "KEY_SHOW_TEMPORARY_TIEROMETER_INFO", false)

    var tierometerInfoButtonShouldPulsate: Boolean by BooleanPreference(secureStorage, "KEY_TIEROMETER_INFO_BUTTON_SHOULD_PULSATE", false)
}
