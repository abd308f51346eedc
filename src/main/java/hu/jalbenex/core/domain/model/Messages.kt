package hu.jalbenex.core.domain.model

import java.io.Serializable

/** A message shown as a toast; resId is its string resource. */
sealed class ToastMessage(open val resId: Int) : Serializable

data class SuccessToastMessage(override val resId: Int) : ToastMessage(resId)

data class ErrorToastMessage(override val resId: Int) : ToastMessage(resId)
