package coroutines

import app.rewards2.RewardsDataLoader
import kotlin.coroutines.CoroutineContext

/** Runs a rewards load on [context]. */
object CoroutineHelper {
    suspend fun withContext(context: CoroutineContext, loader: RewardsDataLoader) =
        kotlinx.coroutines.withContext(context) { with(loader) { load() } }
}
