/*
 * Adapter item with no data; every use shares this one instance.
 */
package app.offers.ui

import app.auth.AdapterItem

object EmptyMarkerItem : AdapterItem
