/*
 * Handles a click in one of two screens, chosen by the integer action code. On the card-linking
 * screen it checks the typed card number. If a number is present, it removes spaces and launches a
 * QuanoVikCoroutine in type-in mode. On the fuel amount screen it navigates to the detail screen
 * set up for fuel for a given amount.
 */
package app.quanovik

import android.view.View
import app.fuelamount.FuelAmountOptionDetailAction
import app.ui.BaseFragment
import app.ui.CoroutineLauncher as NavigationUtils
import app.viewmodel.ViewModelLauncher as ViewModelCoroutines
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.detail.FuelAmountOptionDetailData
import hu.jalbenex.core.ui.pap.selectfuelamount.detail.FuelAmountOptionDetailScreenConfig
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikCoroutine
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment
import hu.jalbenex.core.util.analytics.event.PlasticCardLinkedEvent

/**
 * Action 0 links the typed-in card number, any other action opens the fuel amount detail screen.
 */
internal class LinkCardClickListener(
    private val target: BaseFragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * The target is cast by action: 0 needs a QuanoVikFragment, anything else a
     * SelectFuelAmountFragment, else the cast throws.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val quanoVikFragment = target as QuanoVikFragment
                // Null or empty input only puts the field into its error state and launches
                // nothing.
                if (quanoVikFragment.binding!!.cardNumberInput.text.isNullOrEmpty()) {
                    quanoVikFragment.binding!!.cardNumberInput.setCoreErrorState(false)
                } else {
                    // The error is cleared first, so a mark left by an earlier empty attempt does
                    // not stay visible during linking.
                    quanoVikFragment.binding!!.cardNumberInput.clearError()
                    val presenter = quanoVikFragment.presenter
                    // All spaces are removed before sending, so a grouped entry such as "1234
                    // 5678" goes out as "12345678".
                    ViewModelCoroutines.launch(
                        presenter,
                        QuanoVikCoroutine(
                            quanoVikFragment.binding!!.cardNumberInput.text.toString().replace(" ", ""),
                            presenter,
                            PlasticCardLinkedEvent.Mode.type_in,
                            null
                        )
                    )
                }
            }
            else -> {
                // Each click builds a new action from the SelectFuelAmountFragment's nav
                // controller. The detail data's boolean is always true here.
                NavigationUtils.navigate(
                    navhost.NavControllerProvider.getNavController(target as SelectFuelAmountFragment),
                    FuelAmountOptionDetailAction(
                        FuelAmountOptionDetailData(
                            FuelAmountOptionDetailScreenConfig.FUEL_FOR_GIVEN_AMOUNT,
                            true
                        )
                    ),
                    null
                )
            }
        }
    }
}
