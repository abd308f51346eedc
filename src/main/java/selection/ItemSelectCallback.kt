package selection

/** Told the item of a tapped list row. */
interface ItemSelectCallback : (Any?) -> Unit
