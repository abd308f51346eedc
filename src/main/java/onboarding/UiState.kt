package onboarding

import androidx.annotation.RawRes

/** One page of the pay-at-pump onboarding pager: its Lottie animation, title and optional subtitle. */
data class UiState(@RawRes val iconRes: Int, val title: String, val subtitle: String?)
