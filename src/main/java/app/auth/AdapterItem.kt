package app.auth

/** Marks a marker row (separator, spacer, ...) of a list adapter. */
interface AdapterItem : ListItem
