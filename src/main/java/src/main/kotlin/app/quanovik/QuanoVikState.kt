package app.quanovik

/**
 * What the card-linking screen shows: besides [EmptyState] (ready for a number) and [LoadingState]
 * (a link under way), the outcome of the last link.
 */
sealed class QuanoVikState {
    /** The card is linked to the member. */
    object Linked : QuanoVikState()

    /** The backend knows no such card, or the number is malformed. */
    object Invalid : QuanoVikState()

    /** The link failed for another reason (no connection, a server error). */
    object Failed : QuanoVikState()
}
