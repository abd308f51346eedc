package app.quanovik

import app.viewmodel.ViewModelCoroutines
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikCoroutine
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment
import hu.jalbenex.core.util.analytics.event.PlasticCardLinkedEvent
import vc.a_2
import vc.b_2

internal class BarcodeResultListener(
    private val fragment: QuanoVikFragment
) : a_2 {

    /**
     * Same linking coroutine as typed-in entry, tagged with photo mode for the analytics event.
     */
    override fun a(result: b_2) {
        // Skipped when the view binding is already gone.
        fragment.binding?.barcodeView?.c()
        val presenter = fragment.presenter
        ViewModelCoroutines.launch(
            presenter,
            QuanoVikCoroutine(
                result.a.a,
                presenter,
                PlasticCardLinkedEvent.Mode.photo,
                null
            )
        )
    }
}
