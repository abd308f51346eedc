/*
 * Creation-time hook that finds the rewardProgressContainer group and gives it a shadow whose
 * corner radius comes from OutlineProviderBinder. It then registers a ViewGroupClickBinder with
 * the click callback.
 */
package app.dashboard2

import android.view.ViewGroup
import adapters.AdapterDelegateScope
import app.ui.setShadow
import hu.jalbenex.core.R

internal class ViewGroupBinder(
    private val onClick: () -> Unit
) : (AdapterDelegateScope<*>) -> Unit {

    override fun invoke(it: AdapterDelegateScope<*>) {
        it.findViewById<ViewGroup>(R.id.rewardProgressContainer).apply {
            setShadow(shapeFloatWrap = OutlineProviderBinder(it))
            it.bind(ViewGroupClickBinder(this, onClick))
        }
    }
}
