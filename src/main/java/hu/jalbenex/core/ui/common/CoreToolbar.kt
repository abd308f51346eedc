/*
 * A toolbar view that inflates its layout into itself, then applies XML attributes for the title
 * and the left and right icons. After construction, callers can change the title through
 * setFormattedText, reach the child views through leftIcon, rightIcon and rightText, or replace an
 * icon and its click handler with setLeftIcon and setRightIcon.
 */
package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.auth.getFormattedString
import app.databinding.LayoutCoreToolbarBinding
import app.ui.actions.ClickHandler
import app.ui.getStringOrResource
import clicks.setOnClick as setClickListener
import hu.jalbenex.core.R

class CoreToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The layout is attached to this view first, so findViewById can then find the toolbar root
     * inside it for the binding.
     */
    private val binding = run {
        LayoutInflater.from(context).inflate(R.layout.layout_core_toolbar, this, true)
        LayoutCoreToolbarBinding.bind(findViewById(R.id.toolbar))
    }

    /**
     * These getters read through the binding on each access, so they return the same child views
     * that the init block and the setters change.
     */
    val leftIcon get() = binding.leftToolbarIcon
    val rightIcon get() = binding.rightToolbarIcon
    val rightText get() = binding.rightToolbarText

    fun setFormattedText(@StringRes resid: Int, vararg args: Any?) {
        binding.titleText.text = getFormattedString(resid, context, *args)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // Styled attributes are read once here and recycled at the end, and each attribute is
        // applied only when hasValue reports it present, so the layout's own defaults stay
        // otherwise.
        context.obtainStyledAttributes(attrs, R.styleable.CoreToolbarStyle, 0, 0).apply {

            if (hasValue(R.styleable.CoreToolbarStyle_titleText)) {
                binding.titleText.text = getStringOrResource(R.styleable.CoreToolbarStyle_titleText, this@CoreToolbar)
            }

            if (hasValue(R.styleable.CoreToolbarStyle_leftIcon)) {
                leftIcon.setImageDrawable(ContextCompat.getDrawable(context, getResourceId(R.styleable.CoreToolbarStyle_leftIcon, -1)))
            }

            if (hasValue(R.styleable.CoreToolbarStyle_rightIcon)) {
                rightIcon.setImageDrawable(ContextCompat.getDrawable(context, getResourceId(R.styleable.CoreToolbarStyle_rightIcon, -1)))
                // Unlike the left icon, setting the rightIcon attribute alone makes the right icon
                // visible.
                rightIcon.visibility = View.VISIBLE
            }

            // The leftIcon attribute only sets the drawable. The icon is shown, with its back
            // handler, only when showLeftIcon is true (default false).
            getBoolean(R.styleable.CoreToolbarStyle_showLeftIcon, false).let { visible ->
                if (visible) {
                    leftIcon.visibility = View.VISIBLE
                    // Default back action: a back press through the context's dispatcher.
                    leftIcon.setOnClickListener(ClickHandler(this@CoreToolbar, 1))
                }
            }

            recycle()
        }
    }

    /**
     * Replaces any click handler set here, including the default back one.
     */
    fun setLeftIcon(@DrawableRes icon: Int, onClick: () -> Unit) {
        with(binding.leftToolbarIcon) {
            visibility = View.VISIBLE
            setImageResource(icon)
            setClickListener { onClick() }
        }
    }

    /**
     * Makes the right icon visible even when no rightIcon attribute was set, then gives it the
     * drawable and the click handler.
     */
    fun setRightIcon(@DrawableRes icon: Int, onClick: () -> Unit) {
        with(binding.rightToolbarIcon) {
            visibility = View.VISIBLE
            setImageResource(icon)
            setClickListener { onClick() }
        }
    }
}
