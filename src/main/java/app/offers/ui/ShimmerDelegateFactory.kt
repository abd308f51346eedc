/*
 * Builds the ShimmerLoadingView row type from shimmer_view, ShimmerViewMatcher and a new
 * ShimmerAdapterInit.
 */
@file:JvmName("ShimmerDelegateFactory")

package app.offers.ui

import app.ui.adapter.ItemViewType

fun createShimmerDelegate(): ItemViewType = ItemViewType(
    delegateBinderLayout = R.layout.shimmer_view,
    itemMatcher = ShimmerViewMatcher,
    delegateBinder = ShimmerAdapterInit(),
)
