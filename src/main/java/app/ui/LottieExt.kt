package app.ui

import com.airbnb.lottie.LottieAnimationView

/** Starts the animation from its start. */
fun LottieAnimationView.play() = playAnimation()

/** Stops the animation where it is. */
fun LottieAnimationView.stop() = cancelAnimation()
