package hu.jalbenex.core.ui.compose.component.common.toast

/** Whether a toast tells of a success or an error. */
enum class ToastType { SUCCESS, ERROR }
