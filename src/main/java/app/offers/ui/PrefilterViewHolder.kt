/*
 * Holds a prefilter row's views, found once at construction, along with the click callback that
 * binding code reads.
 */
package app.offers.ui

import android.view.View
import android.view.ViewGroup
import app.dashboard.PrefilterClickCallback
import hu.jalbenex.core.data.network.model.loyalty.PreFilterResponseV1
import hu.jalbenex.core.domain.model.dashboard.PrefilterData
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class PrefilterViewHolder(delegate: AdapterDelegateViewHolder<PrefilterData>,
    onItemClick: PrefilterClickCallback) : BaseViewHolder<PrefilterData>(delegate)
{

    /**
     * Typed as a function of the response and an int so callers can invoke it directly.
     */
    @JvmField
    val onItemClick: (PreFilterResponseV1, Int) -> Unit = onItemClick

    /**
     * These casts throw during construction if either container is missing or is not a ViewGroup.
     */
    val topContainer = delegate.findViewById<View>(2131363400) as ViewGroup
    val bottomContainer = delegate.findViewById<View>(2131363390) as ViewGroup
    val divider: View = delegate.findViewById<View>(2131363401)
}
