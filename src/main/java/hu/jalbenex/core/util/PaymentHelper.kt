package hu.jalbenex.core.util

import android.content.Context

/** The payment screens' helper, made from a Context. */
class PaymentHelper(val context: Context)
