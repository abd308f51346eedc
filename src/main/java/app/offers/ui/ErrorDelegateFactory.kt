package app.offers.ui

import app.ui.adapter.ItemViewType
import app.zenviza.ThisAdapterDelegateBinder

/**
 * Error rows use the error_view layout and match any ErrorView item.
 */
fun createErrorDelegate(): ItemViewType = ItemViewType(
    delegateBinderLayout = R.layout.error_view,
    itemMatcher = ErrorViewMatcher,
    delegateBinder = ThisAdapterDelegateBinder(),
)
