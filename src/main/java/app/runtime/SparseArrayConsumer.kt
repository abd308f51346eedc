package app.runtime

import android.util.LongSparseArray

/** Takes a LongSparseArray that a posted task hands on. */
interface SparseArrayConsumer {
    fun accept(array: LongSparseArray<*>)

    object Dispatch {
        @JvmStatic
        fun deliver(consumer: SparseArrayConsumer, array: LongSparseArray<*>) = consumer.accept(array)
    }
}
