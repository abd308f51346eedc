package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** A Lottie view that plays an intro composition once and then loops a second one (StartAndLoopLottieLoader). */
class StartAndLoopLottieView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs)
