/*
 * Finds the signup success screen's views once, when the holder is built from its root view, and
 * keeps them as fields. Required views come from findView and are cast to non-null types, so a
 * null lookup throws during construction.
 */
package signup.success

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreButton
import hu.jalbenex.core.ui.common.CoreToast
import app.ui.BaseViewHolder

class SignupSuccessHolder(
    rootView: View,
) : BaseViewHolder(rootView) {

    val button: CoreButton =
        findView(R.id.button) as CoreButton

    val titleText: TextView =
        findView(R.id.high_five_title) as TextView

    val animationView: LottieAnimationView =
        findView(R.id.apple) as LottieAnimationView

    /**
     * optionalView lets this view be absent from the layout, in which case the field is null.
     */
    val checkAnimation: LottieAnimationView? =
        optionalView(R.id.card_flip_animation_view) as LottieAnimationView?

    val subtitleText: TextView =
        findView(R.id.high_five_subtext) as TextView

    val descriptionText: TextView =
        findView(R.id.high_five_subtext_below) as TextView

    val footerText: TextView =
        findView(R.id.coming_soon_footer_text) as TextView

    /**
     * Also optional, so callers must handle null.
     */
    val footerLinkText: TextView? =
        optionalView(R.id.coming_soon_footer_link) as TextView?

    val successAnimation: LottieAnimationView =
        findView(R.id.successFullCheck) as LottieAnimationView

    val toast: CoreToast =
        findView(R.id.coreToast) as CoreToast
}
