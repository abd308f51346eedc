/*
 * Loads the rate-my-shopping metadata in the view's lifecycle scope. It shows the metadata's
 * question and adds one button per emoji to the ratings row. A tapped rating is sent through
 * RmsAnswerLambda and the dialog is then dismissed. A load that does not give a Response with a
 * body dismisses the dialog without showing anything.
 */
package hu.jalbenex.core.ui.ratemyshopping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.api.mapping.RmsAnswerLambda
import app.api.mapping.ServiceResult
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.ratemyshopping.RMSAnswerRequest
import kotlinx.coroutines.launch

/**
 * "Rate My Shopping": the backend's question about the member's last purchase with one button a
 * rating; a tap sends that rating and closes the dialog.
 */
class RateMyShoppingDialogFragment : DialogFragment() {

    /**
     * Created on first use from the application component's rate-my-shopping metadata repository;
     * the same instance both loads and answers.
     */
    private val repository by lazy {
        val component = (requireContext().applicationContext as CoreApplication).component()
        component.newRateMyShoppingMetadataRepository()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rate_my_shopping, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Anything but a Response with a body ends the coroutine by dismissing the dialog.
            val metadata = (repository.loadRateMyShoppingMetadata() as? ServiceResult.Response)?.body ?: return@launch dismiss()
            view.findViewById<TextView>(R.id.rmsQuestion).text = metadata.question
            val ratings = view.findViewById<LinearLayout>(R.id.rmsRatings)
            // The buttons are created in code, one for each emoji, in the metadata's order.
            metadata.emojis.forEachIndexed { index, emoji ->
                ratings.addView(Button(requireContext()).apply {
                    text = emoji
                    // Ratings are 1-based: the third emoji (index 2) sends rating 3. The
                    // transaction id comes from the metadata, else from the "transactionId"
                    // argument, and may still be null.
                    setOnClickListener { rate(metadata.transactionId ?: requireArguments().getString("transactionId"), index + 1) }
                })
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, not the view's. The dialog is dismissed once the
     * answer call returns, whatever its result.
     */
    private fun rate(transactionId: String?, rating: Int) = lifecycleScope.launch {
        RmsAnswerLambda(repository, RMSAnswerRequest(transactionId, rating))()
        dismiss()
    }
}
