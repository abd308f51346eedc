package app.dashboard

import android.content.Context
import app.api.mapping.BlobContentLoader
import app.api.mapping.DashboardInteractor
import app.api.mapping.FuelingInteractor
import app.api.mapping.StationFilterHolder
import app.api.mapping.StationRepository
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.dashboard.DashboardBlock

class DashboardBlockFlattener(
    context: Context,
    val dashboardInteractor: DashboardInteractor,
    mileTorInteractor: StationRepository,
    val stationFilterInteractor: StationFilterHolder,
    val azureBlobStorageInteractor: BlobContentLoader,
    val fuelingInteractor: FuelingInteractor,
    val persistentDataSource: PersistentDataSource
) {
    /** Loads the dashboard, from the offline copy unless [forceRefresh]; [onServiceCall] hears of a network load. */
    suspend fun getDashboardData(forceRefresh: Boolean, onServiceCall: (Boolean) -> Unit) =
        DashboardLoadCoroutine(this, forceRefresh) { onServiceCall(true) }()

    /** The dashboard's data: [DataSource.refresh] loads it from the backend into the offline copy. */
    val dataSource = DataSource()

    inner class DataSource {
        suspend fun refresh() = dashboardInteractor.loadDashboard(true, null)
    }

    suspend fun getOngoingTransaction() = DashboardReloadCoroutine(this)()

    suspend fun getPumpList(stationId: String, pumpNumber: Int) = DashboardSetTierCoroutine(this, stationId, pumpNumber)()

    companion object {
        @JvmStatic
        fun flattenBlocks(
            blockList: List<DashboardBlock>,
            outSubBlocks: LinkedHashMap<String, List<String>>
        ): ArrayList<String> {
            // The result lists every block's descendants before the block itself, in input order.
            val outBlocks = ArrayList<String>()
            blockList.forEach { block ->
                val flattenedBlock: List<String> = flattenBlock(block)
                // A block without children flattens to its own name only, so it gets no entry in
                // outSubBlocks.
                if (flattenedBlock.size > 1) {
                    val sublistEnd = flattenedBlock.lastIndex
                    // Drops the block's own name, which comes last. For example, A with leaf children B and C
                    // flattens to [B, C, A], so A maps to [B, C]. A repeated name overwrites the
                    // earlier entry.
                    outSubBlocks[block.name] = flattenedBlock.subList(0, sublistEnd)
                }
                outBlocks.addAll(flattenedBlock)
            }
            return outBlocks
        }

        // Collects the names of all nested blocks depth-first, followed by the block's own name.
        @JvmStatic
        fun flattenBlock(block: DashboardBlock): List<String> {
            val outBlocks = ArrayList<String>()
            // Null children are treated like no children.
            block.blocks?.forEach { childBlock ->
                outBlocks.addAll(flattenBlock(childBlock))
            }
            return outBlocks + listOf(block.name)
        }
    }
}
