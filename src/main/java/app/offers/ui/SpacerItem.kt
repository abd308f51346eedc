/*
 * Adapter item with no data; each instance is a separate object, equal only to itself.
 */
package app.offers.ui

import app.auth.AdapterItem

class SpacerItem : AdapterItem
