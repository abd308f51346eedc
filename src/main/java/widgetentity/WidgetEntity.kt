package widgetentity

import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType
import java.util.Date
import org.json.JSONObject

/** One row of the `widgets` table. */
data class WidgetEntity(
    val id: Long,
    val accountId: String?,
    val arrowStyle: String?,
    val autoplay: Boolean,
    val autoplayDelay: Int,
    val backgroundColor: String?,
    val itemEffect: String?,
    val name: String?,
    val openLinksInModal: Boolean,
    val openLinksInModalDesktop: Boolean,
    val planName: String?,
    val published: Boolean,
    val showTitle: Boolean,
    val skipBookend: Boolean,
    val tags: String?,
    val contentType: String?,
    val defaultDirection: String?,
    val type: WidgetType?,
    val experienceType: WidgetExperienceType?,
    val widgetTitle: String?,
    val updatedAt: Date?,
    val additionalProps: String?,
    val gridColumnsCount: Int?,
) {
    /** Whether new stories lead each group: the `showAll` flag of the additional properties. */
    val showAll: Boolean get() = JSONObject(additionalProps ?: "{}").optBoolean("showAll")
}
