/*
 * Converts bytes to uppercase hex with two digits per byte, so bytes 10 and -1 give "0AFF".
 */
package app.ui

import java.util.Locale

internal fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }.uppercase(Locale.ROOT)
