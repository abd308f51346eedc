package app.onboarding

import androidx.annotation.RawRes

/** One page of the onboarding pager: its Lottie animation, title and optional subtitle. */
data class OnboardingItem(@RawRes val animationRes: Int, val title: String, val subtitle: String?)
