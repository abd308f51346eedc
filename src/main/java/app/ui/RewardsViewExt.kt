package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** Shows [content] in this view. */
fun ComposeView.setComposeContent(content: @Composable () -> Unit) = setContent(content)

/** Plays the view's animation over and over. */
fun LottieAnimationView.playLottieAnimation() {
    repeatCount = LottieDrawable.INFINITE
    playAnimation()
}
