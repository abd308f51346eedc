package app.auth

/** Marks an item that a list adapter of the app can show. */
interface ListItem
