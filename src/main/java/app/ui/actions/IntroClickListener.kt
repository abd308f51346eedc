/*
 * Routes the intro screen's clicks through one listener class: id picks the action and receiver
 * holds the object that action needs. Id 0 starts PAP setup. It clears the intro first-start flag,
 * logs pap_setup_started, and then either navigates to onboarding or opens the setup loader
 * dialog. Ids 1 and 2 close a toast or a dialog, and any other id calls the receiver as a
 * function.
 */
package app.ui.actions

import android.app.Dialog
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.CoroutineLauncher
import hu.jalbenex.core.ui.common.CoreToast
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowIntroFragment
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderData
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderDialogFragment
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment

/**
 * receiver must match id: a SetupFlowIntroFragment for 0, a CoreToast for 1, a Dialog for 2, and a
 * no-argument function otherwise. A mismatch throws ClassCastException when the view is clicked.
 */
class IntroClickListener(private val receiver: Any, private val id: Int) :
    View.OnClickListener {

    override
    fun onClick(view: View?) {
        val target = receiver
        // The id selects which click action this listener performs.
        when (id) {
            0 -> {
                val fragment = target as SetupFlowIntroFragment
                val dataSource = (fragment.presenter as SetupFlowIntroPresenter).persistentDataSource
                // The intro flag is cleared on every tap, whichever branch follows.
                dataSource.isPapSetupFlowIntroFirstStart = false
                (fragment.presenter as SetupFlowIntroPresenter).analyticsManager
                    .logEvent("pap_setup_started", null)
                val onboardingFirstStart =
                    (
                            (fragment.presenter as SetupFlowIntroPresenter).persistentDataSource
                            ).isPapOnboardingFirstStart
                // Onboarding is shown only while its own first-start flag is still true. Later
                // taps go straight to the loader dialog with TypeOfPayment.Fueling and the same
                // starting point.
                if (onboardingFirstStart) {
                    CoroutineLauncher.navigate(
                        fragment.findNavController(),
                        (fragment.stateHolder.value as IntroData).setupFlowStartingPoint.let {
                            ActionSetupFlowIntroToPapOnboarding(
                                setupFlowStartingPoint = it,
                            )
                        },
                        null,
                    )
                } else {
                    val data =
                        SetupFlowLoaderData(
                            (
                                    fragment.stateHolder.value as IntroData
                                    ).setupFlowStartingPoint,
                            TypeOfPayment.Fueling,
                        )
                    SetupFlowLoaderDialogFragment.show(fragment, data)
                }
            }

            1 ->
                (target as CoreToast).hide()

            2 ->
                (target as Dialog).dismiss()

            else -> (target as Function0<Unit>).invoke()
        }
    }
}
