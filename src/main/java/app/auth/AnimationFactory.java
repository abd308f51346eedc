/*
 * Builds one of two objects when invoked, chosen by the id given at construction, and casts the
 * stored target to the type that branch needs. Id 0 wraps a ConnectivityLiveData in a new
 * NetworkCallback. Any other id loads an animation resource in the RegistrationLoadingView's
 * context and attaches a listener that receives both the view and that same animation.
 */
package app.auth;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui2.RegistrationAnimationListener;
import hu.jalbenex.core.ui.common.RegistrationLoadingView;

import kotlin.jvm.functions.Function0;

public final class AnimationFactory implements Function0 {
    public final int id;
    public final Object target;

    public AnimationFactory(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The casts below throw ClassCastException if the target does not match its id's branch,
        // so id and target must be paired at construction.
        Object target = this.target;
        switch (this.id) {
            case 0:
                return new ConnectivityLiveData.NetworkCallback((ConnectivityLiveData) target);
            default:
                {
                    RegistrationLoadingView registrationLoadingView = (RegistrationLoadingView) target;
                    Animation loadAnimation = AnimationUtils.loadAnimation(registrationLoadingView.getContext(), 2130772001);
                    // The listener is attached before the animation is returned, so it is already
                    // in place when a caller starts the animation.
                    loadAnimation.setAnimationListener(new RegistrationAnimationListener(registrationLoadingView, loadAnimation));
                    return loadAnimation;
                }
        }
    }
}
