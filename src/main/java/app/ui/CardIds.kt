package app.ui

import java.util.Locale

/** A stored card's id in the form the customer's default card id is kept (upper case). */
fun String.toCardId(): String = uppercase(Locale.ROOT)
