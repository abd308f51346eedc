/*
 * Shows the member's badges, which BadgesViewModel supplies as a ServiceResult, one text row per
 * badge. When the optional badgesData argument is present, it is shown above the list. Each new
 * result rebuilds the list from scratch and toggles the error text. Both the first load and every
 * tap on the error go through the same reload call.
 */
package hu.jalbenex.core.ui.profile.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.mapping.ServiceResult
import app.badges.BadgesViewModel
import app.dashboard.AgencyGameClickLambda
import app.ui.BaseFragment
import extensions.ActivityExtensions
import hu.jalbenex.core.R

/** The member's badges (argument "badgesData": the badge a badge code led to, if any, shown above them). */
class BadgesFragment : BaseFragment() {

    /**
     * The field is typed as ViewModel, so uses cast it to BadgesViewModel.
     */
    val viewModel: ViewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[BadgesViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_badges, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the argument, the code line keeps the visibility the layout gives it.
        val code = view.findViewById<TextView>(R.id.badgesCode)
        (arguments?.getSerializable("badgesData") as BadgesData?)?.let {
            code.text = getString(R.string.badges_code, it.code, it.points)
            code.visibility = View.VISIBLE
        }
        val list = view.findViewById<LinearLayout>(R.id.badgesList)
        val error = view.findViewById<TextView>(R.id.badgesError)
        (viewModel as BadgesViewModel).badges.observe(viewLifecycleOwner) { result ->
            list.removeAllViews()
            // Any result that is not a Response shows the error. The list was cleared just before,
            // so old rows never remain beside it.
            error.visibility = if (result is ServiceResult.Response) View.GONE else View.VISIBLE
            (result as? ServiceResult.Response)?.body?.forEach { badge ->
                list.addView(TextView(requireContext()).apply { text = getString(R.string.badges_item, badge.title, badge.status.name) })
            }
        }
        // A tap on the error message loads the badges again.
        val reload = AgencyGameClickLambda(this, 1)
        error.setOnClickListener { reload(null) }
        // The same call runs once when the view is made, so the first load and a retry take one
        // path.
        reload(null)
    }
}
