package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import hu.jalbenex.core.domain.model.Customer
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.util.analytics.event.AnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics: every event, screen view and user change is kept, in order, in the
 * manager's own log and handed to its listeners (no analytics SDK is on the class path).
 */
class AnalyticsManager {

    /** One logged entry: an event name and its parameters. */
    data class Entry(val name: String, val params: Map<String, Any?>)

    private val entries = CopyOnWriteArrayList<Entry>()
    val listeners = CopyOnWriteArrayList<(Entry) -> Unit>()

    /** Everything logged so far, oldest first. */
    val log: List<Entry> get() = entries.toList()

    var userId: String? = null
        private set

    private val properties = LinkedHashMap<String, String>()

    /** The user properties set so far. */
    val userProperties: Map<String, String> get() = synchronized(properties) { properties.toMap() }

    fun logEvent(name: String, params: Bundle?) {
        record(Entry(name, params?.keySet()?.associateWith { @Suppress("DEPRECATION") params.get(it) }.orEmpty()))
    }

    fun logEvent(event: AnalyticsEvent) = record(Entry(event.name, event.params))

    fun trackScreen(activity: Activity, screenName: ScreenName) {
        record(Entry("screen_view", mapOf("screen_name" to screenName.name, "screen_class" to activity.javaClass.simpleName)))
    }

    /** Records which screen [activity] the member is on, as an "activity" entry. */
    fun trackActivity(activity: Activity?) = record(Entry("activity", mapOf("activity" to activity?.javaClass?.simpleName)))

    /** Logs the event that [eventFactory] builds each time [view] comes on screen. */
    fun bindOffer(view: View, eventFactory: () -> Any) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = logEvent(eventFactory() as AnalyticsEvent)

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    /** Counts how often the member opens the list, as a "list_visible" event of its screen. */
    fun trackImpressions(list: RecyclerView, activity: Activity) =
        logEvent("list_visible", Bundle().apply { putString("screen", activity.javaClass.simpleName); putInt("list", list.id) })

    fun setUserId(context: Context?, userId: String?) {
        this.userId = userId
        record(Entry("set_user_id", mapOf("user_id" to userId)))
    }

    fun resetUser(context: Context?) {
        userId = null
        synchronized(properties) { properties.clear() }
        record(Entry("reset_user", emptyMap()))
    }

    fun setCustomer(customer: Customer?, appId: String?) {
        setUserProperty("app_id", appId)
        setCustomerProperties(customer)
    }

    fun updateCustomer(customer: Customer, userId: String?) {
        setUserId(null, userId)
        setCustomerProperties(customer)
    }

    fun setTier(tier: TierLevel?) = setUserProperty("tier", tier?.analyticsName)

    private fun setCustomerProperties(customer: Customer?) {
        setUserProperty("payment_enabled", customer?.paymentEnabled?.toString())
        setUserProperty("employee", customer?.isEmployee?.toString())
    }

    private fun setUserProperty(name: String, value: String?) {
        synchronized(properties) { if (value == null) properties.remove(name) else properties[name] = value }
    }

    private fun record(entry: Entry) {
        entries.add(entry)
        listeners.forEach { it(entry) }
    }
}
