/*
 * Serves two callbacks picked by type: 0 receives an Int that it only type-checks and shows a
 * fixed message on the profile's toast, while any other type finds three views in an
 * AdapterDelegateScope and binds an OnboardingItemBinder built from them, the scope and the target
 * list.
 */
package profile

import app.ui.adapter.AdapterDelegateScope
import app.settings.ChannelSelectedAction
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import databinding.FragmentProfileBinding
import hu.jalbenex.core.ui.profile.ProfileFragment
import app.offers.ui.OnboardingItemBinder

/**
 * Handles several callbacks, selected by [type].
 */
class ProfileAdapterAction(private val target: Any, private val type: Int) : ChannelSelectedAction {

    override operator fun invoke(value: Any?) {
        when (type) {
            0 -> {
                value as Int
                // The binding is nullable and reached through safe calls, so no message appears
                // when the fragment currently has no binding.
                val binding = (target as ProfileFragment).binding as FragmentProfileBinding?
                binding?.toast?.showMessage(2132017628, null)
            }
            else -> {
                val scope = value as AdapterDelegateScope
                val animationView = scope.findViewById(2131363238) as LottieAnimationView
                val titleView = scope.findViewById(2131363240) as TextView
                val subtitleView = scope.findViewById(2131363239) as TextView
                scope.bind(OnboardingItemBinder(animationView, scope, titleView, target as List<Any>, subtitleView))
            }
        }
    }
}
