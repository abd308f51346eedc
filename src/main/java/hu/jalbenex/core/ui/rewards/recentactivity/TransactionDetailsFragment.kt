/*
 * Shows one transaction in a single text view. The id comes from the "transactionId" argument, and
 * the transaction is fetched through the recent-activity interactor in a coroutine tied to the
 * view's lifecycle. The available fields are joined into lines, and the error string is shown when
 * no transaction comes back.
 */
package hu.jalbenex.core.ui.rewards.recentactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.api.mapping.ServiceResult
import app.ui.BaseFragment
import component.recentActivityInteractor
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch

/** One transaction of the recent activity: its station, date, amount and items, from the backend. */
class TransactionDetailsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_transaction_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = (requireContext().applicationContext as CoreApplication).component()
        // The argument is required: a missing bundle or missing id throws here, before any request
        // is made.
        val transactionId = requireArguments().getString("transactionId")!!
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result that is not ServiceResult.Response, or a null body, gives null, which
            // falls through to the error text.
            val transaction = (component.recentActivityInteractor().getTransaction(transactionId) as? ServiceResult.Response)?.body
            view.findViewById<TextView>(R.id.transactionDetailsText).text = transaction?.run {
                // listOfNotNull drops a missing station, date or amount, so their lines disappear;
                // the date is read as epoch milliseconds. For example, amount 1490 with no
                // currency gives "1490 ", trimmed to "1490". Items come after these fields.
                listOfNotNull(stationName, date?.let { DateFormat.getDateInstance().format(Date(it)) },
                    amount?.let { "$it ${currency.orEmpty()}".trim() }).plus(items).joinToString("\n")
            } ?: getString(R.string.transaction_details_error)
        }
    }
}
