/*
 * Dispatches on type. 0 casts a BaseResponse payload to MileTorOnRouteDistanceResponse, as
 * StationRepository.getOnRouteDistances uses it. Any other number binds an EmptyListBinder to an
 * adapter delegate's image, header and description views.
 */
package app.api.mapping

import app.ui.adapter.AdapterDelegateScope
import android.widget.ImageView
import android.widget.TextView
import app.ui.paymentcards.EmptyListBinder
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.miletor.distancematrix.MileTorOnRouteDistanceResponse

// type 0 unwraps an on-route distance response, any other type sets up an adapter delegate.
class StationRouteDelegate(val type: Int) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? = when (type) {
        0 -> (value as BaseResponse<*>).response as MileTorOnRouteDistanceResponse?
        else -> {
            // Any non-zero type, such as 1 or -1, lands here, so passing a BaseResponse with such
            // a type throws ClassCastException.
            val delegate = value as AdapterDelegateScope
            val imageView = delegate.findViewById<ImageView>(R.id.image)
            val headerView = delegate.findViewById<TextView>(R.id.header)
            val descriptionView = delegate.findViewById<TextView>(R.id.description)
            delegate.bind(EmptyListBinder(delegate, imageView, headerView, descriptionView))
            Unit
        }
    }
}
