/*
 * Extensions that cast the Activity's application to CoreApplication to reach its component and
 * analytics manager, and that fetch the content root and the sensor service.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.hardware.SensorManager
import android.view.ViewGroup
import component.CoreComponent
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.domain.model.ScreenName

/**
 * The cast to T is unchecked, so a wrong T only fails later, where the result is used as that
 * type.
 */
fun <T : CoreComponent> Activity.getCoreApplication() =
    application.let { it as CoreApplication }.component() as T

fun Activity.getContentView(): ViewGroup = this.findViewById(android.R.id.content)

fun Activity.getSensorManager() = getSystemService(Context.SENSOR_SERVICE) as SensorManager

fun Activity.trackScreen(screenName: ScreenName) {
    (application as CoreApplication).analyticsManager.trackScreen(this, screenName)
}
