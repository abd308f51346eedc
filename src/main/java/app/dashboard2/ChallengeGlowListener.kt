package app.dashboard2

/** Lights the challenge card's overlay by the glow sensor's value (0 dark, 1 full); the second value is not read. */
internal class ChallengeGlowListener(private val holder: ChallengeViewHolder) : (Float, Int) -> Unit {
    override fun invoke(value: Float, accuracy: Int) {
        holder.overlayView.alpha = value.coerceIn(0f, 1f)
    }
}
