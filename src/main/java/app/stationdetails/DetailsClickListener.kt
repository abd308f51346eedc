/*
 * Handles a click by branching on mode. Mode 0 treats the fragment as a StationDetailsFragment: it
 * logs a station analytics event and opens a chooser that offers two navigation apps pointed at
 * the station's coordinates. Any other mode treats it as a SurveyOptionsFragment: it logs a survey
 * event and navigates with that fragment's survey details. Each branch casts the fragment without
 * a check, so its runtime type must match the mode or a ClassCastException is thrown.
 */
package app.stationdetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import analytics.events.StationAnalyticsEvent
import analytics.events.SurveyAnalyticsEvent
import app.strings.localizedString
import app.navigation.navigateSafely
import hu.jalbenex.core.ui.profile.survey.SurveyOptionsFragment
import hu.jalbenex.core.ui.miletor.details.StationDetailsFragment
import java.util.Locale
import surveys.SurveyDetailsArgs
import surveys.SurveyOptionsDirection

class DetailsClickListener(
    val fragment: Fragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val presenter = fragment as StationDetailsFragment
                val analyticsManager = presenter.analyticsManager
                val station = (presenter.args.value as StationDetailsArgs).station
                analyticsManager.logEvent(StationAnalyticsEvent(station))
                val context = presenter.requireContext()
                val helpString = presenter.localizedString(0x7F1401AD, false)

                val location = presenter.stationLocation()
                // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, so
                // 47.5 and 19.04 become "47.50000000,19.04000000" rather than a comma form that
                // would garble the coordinate pair in both URIs.
                val locationString = String.format(Locale.ROOT, "%.8f,%.8f", location.latitude, location.longitude)
                val uriStringMaps = "google.navigation:q=$locationString"
                val uriStringWaze = "waze://?ll=$locationString&navigate=yes"
                val parsedMapsUri = Uri.parse(uriStringMaps)
                val mapsIntent = Intent(Intent.ACTION_VIEW, parsedMapsUri).apply { setPackage("com.google.android.apps.maps") }
                val parsedWazeUri = Uri.parse(uriStringWaze)
                val directions = Intent(Intent.ACTION_VIEW, parsedWazeUri).apply { setPackage("com.waze") }
                // The second app's intent is passed as an extra initial intent, so the chooser
                // lists it beside whatever resolves the maps intent.
                val initialIntents = arrayOf<Parcelable>(directions)
                val chooserIntent = Intent.createChooser(mapsIntent, helpString).apply {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
                }
                // If no activity can handle the chooser, a short toast with a second localized
                // string is shown instead of letting the exception escape.
                try {
                    context.startActivity(chooserIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        presenter.requireContext(),
                        presenter.localizedString(0x7F1404EC, false),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            else -> {
                // Every mode other than 0 lands here, so any value besides 0 expects a
                // SurveyOptionsFragment.
                val saveListener = fragment as SurveyOptionsFragment
                saveListener.analyticsManager.logEvent(SurveyAnalyticsEvent())
                val navController = saveListener.findNavController()
                val surveyDetails = (saveListener.args.value as SurveyDetailsArgs).surveyDetails
                navController.navigateSafely(SurveyOptionsDirection(surveyDetails), null)
            }
        }
    }
}
