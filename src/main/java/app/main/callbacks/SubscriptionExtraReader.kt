package app.main.callbacks

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import java.io.Serializable

/** Reads the subscription that the loyalty screen hands back, with the typed API of Android 13. */
object SubscriptionExtraReader {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun read(intent: Intent): Serializable? =
        intent.getSerializableExtra("LOYALTY_CLICKED_SUBSCRIPTION_ID_KEY", SubscriptionItem::class.java)
}
