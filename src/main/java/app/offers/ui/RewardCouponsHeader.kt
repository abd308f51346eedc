/*
 * List item that carries only a header label; as a data class, two headers with equal labels are
 * equal.
 */
package app.offers.ui

import app.auth.ListItem

data class RewardCouponsHeader(val label: String) : ListItem
