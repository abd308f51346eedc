/*
 * Formats manufacturer, model and OS release into the string that AuthHeaderInterceptor sends as
 * X-Client-Desc.
 */
package app.network

import android.os.Build

class DeviceDescription(private val owner: AuthHeaderInterceptor) : () -> String {

    override fun invoke(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL

        // The manufacturer is prefixed only when the model lacks it (case-sensitive): "Acme"/"X1"
        // becomes "Acme X1", and "Acme"/"Acme X1" stays "Acme X1".
        val deviceName: String =
            if (model.contains(manufacturer)) {
                model
            } else {
                manufacturer + " " + model
            }

        return deviceName + "; " + "Android " + Build.VERSION.RELEASE
    }
}
