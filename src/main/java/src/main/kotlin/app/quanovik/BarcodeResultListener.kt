/*
 * Reacts to a decoded barcode by pausing the scanner view and then launching a QuanoVikCoroutine
 * on the fragment's presenter. The coroutine gets the scanned text in photo mode;
 * LinkCardClickListener launches the same coroutine type with typed-in text.
 */
package app.quanovik

import app.viewmodel.ViewModelLauncher as ViewModelCoroutines
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikCoroutine
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment
import hu.jalbenex.core.util.analytics.event.PlasticCardLinkedEvent
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

internal class BarcodeResultListener(
    private val fragment: QuanoVikFragment
) : BarcodeCallback {

    override fun barcodeResult(result: BarcodeResult) {
        // The camera is paused before the launch. The safe calls make this step do nothing once
        // the binding has been cleared.
        fragment.binding?.barcodeView?.pause()
        val presenter = fragment.presenter
        ViewModelCoroutines.launch(
            presenter,
            QuanoVikCoroutine(
                result.result.text,
                presenter,
                PlasticCardLinkedEvent.Mode.photo,
                null
            )
        )
    }
}
