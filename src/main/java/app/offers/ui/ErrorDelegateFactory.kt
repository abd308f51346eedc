/*
 * Builds the ErrorView row type from the error_view layout, ErrorViewMatcher and
 * ThisAdapterDelegateBinder(1).
 */
@file:JvmName("ErrorDelegateFactory")

package app.offers.ui

import app.ui.adapter.delegate.ItemViewType
import app.zenviza.ThisAdapterDelegateBinder

fun createErrorDelegate(): ItemViewType = ItemViewType(
    viewType = R.layout.error_view,
    matcher = ErrorViewMatcher,
    delegate = ThisAdapterDelegateBinder(1),
)
