/*
 * Binds a service row by casting the holder's item to ServiceItem, which throws for any other
 * type. It shows the service name as text and the icon as an image resource.
 */
package app.offers.ui

import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.ServiceItem

class ServiceHeaderBinder(
    private val serviceNameView: TextView,
    private val holder: AdapterDelegateScope,
    private val serviceIconView: ImageView,
) : ((List<Any?>) -> Unit) {
    override fun invoke(p1: List<Any?>) {
        (holder.item as ServiceItem).serviceName.let { name ->
            serviceNameView.text = name
        }
        (holder.item as ServiceItem).serviceIcon.let { icon ->
            serviceIconView.setImageResource(icon)
        }
    }
}
