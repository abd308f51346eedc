package app.ui

object TriStateOrdering {

    /** Rank: null < false < true. */
    fun rank(v: Boolean?): Int = when (v) {
        // Null ranks below false, so unknown values come first when ascending.
        null -> -1
        false -> 0
        true -> 1
    }

}
