/*
 * A toast banner laid out in this ConstraintLayout, whose layout, title, subtext and close button
 * come from styled attributes. Each showMessage call sets the texts and makes the toast visible.
 * It also schedules a ToastDismissTask on a main-looper handler, replacing any pending one, with a
 * longer delay for longer text. The resource-based overloads resolve their strings and pass them
 * to the String version, and hide sets the view to GONE.
 */
package hu.jalbenex.core.ui.common

import clicks.setOnClick
import app.ui.getStringOrResource
import app.ui.resolveString
import app.ui2.ToastDismissTask

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class CoreToast(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Created on first show; every timed dismissal goes through this one handler so that a pending
     * one can be cancelled.
     */
    private val closeHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val toastText: TextView
    /**
     * Nullable because the chosen layout may lack a toast_text view, so every use goes through a
     * safe call.
     */
    private val toastSubtext: TextView?

    init {
        val attributesTypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CoreToast,
            0,
            0
        )


        val variant = attributesTypedArray
            .getInt(2, 0)
        val showCloseButton = attributesTypedArray.getBoolean(3, true)

        val rootView = LayoutInflater.from(context).inflate(
            when (variant) {
                1 -> R.layout.view_toast_primary
                2 -> R.layout.view_toast_secondary
                3 -> R.layout.view_toast_tertiary
                4 -> R.layout.view_loading_toast
                else -> R.layout.view_toast
            },
            this,
            true
        )
        toastText = rootView.findViewById(R.id.toast_title)
        if (attributesTypedArray.hasValue(0))
            toastText.text = attributesTypedArray.getStringOrResource(0, this)

        toastSubtext = rootView.findViewById(R.id.toast_text)
        if (attributesTypedArray.hasValue(1)) {
            toastSubtext?.text = attributesTypedArray.getStringOrResource(1, this)
            // A subtext given as an attribute is made visible explicitly.
            toastSubtext?.visibility = VISIBLE
        }
        // The close button may be absent from the chosen layout, so both lookups use safe calls.
        rootView.findViewById<View>(R.id.toast_button_planner_close_button)?.setOnClick { hide() }
        rootView.findViewById<View>(R.id.toast_button_planner_close_button)?.isVisible = showCloseButton

        attributesTypedArray.recycle()
    }

    fun hide() {
        visibility = GONE
    }

    fun showMessage(@StringRes text: Int, @StringRes subtext: Int? = null, onClick: () -> Unit = {}) {
        showMessage(resolveString(text, context, false), subtext?.let { resolveString(it, context, false) }, onClick)
    }

    /**
     * A null onClick becomes a lambda that does nothing, and show simply calls this method.
     */
    fun showWithResources(@StringRes text: Int, @StringRes subtext: Int?, onClick: (() -> Unit)?) = showMessage(text, subtext, onClick ?: {})

    fun show(@StringRes text: Int, @StringRes subtext: Int?, onClick: (() -> Unit)?) = showWithResources(text, subtext, onClick)

    fun showMessage(text: String, subtext: CharSequence? = null, onClick: () -> Unit = {}) {
        toastText.text = text
        visibility = VISIBLE

        toastSubtext?.let {
            it.text = subtext
            // The subtext is hidden when it is null. Clicking it runs onClick, which replaces any
            // handler set earlier by setOnToastActionClick.
            it.isVisible = subtext != null
            it.setOnClick { onClick() }
        }
        // A 60-character title plus a 40-character subtext totals 100, which is over 90, so the
        // toast stays for 5000 ms. An 80-character title alone gets 3500 ms.
        val showDuration = if (text.length + (subtext?.length ?: 0) > 90) 5_000L else 3_500L
        // Cancels the previous toast's pending dismissal so the new message gets its full time.
        closeHandler.removeCallbacksAndMessages(null)
        closeHandler.postDelayed(ToastDismissTask(this), showDuration)
    }

    fun setOnToastActionClick(onActionClicked: () -> Unit) {
        toastSubtext?.setOnClick { onActionClicked() }
    }
}
