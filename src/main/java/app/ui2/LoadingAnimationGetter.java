/*
 * A Function0 that returns the RegistrationLoadingView's loadingAnimation child, found again on
 * each invoke, or null if absent.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.RegistrationLoadingView;

import kotlin.jvm.functions.Function0;

public final class LoadingAnimationGetter implements Function0 {
   public final RegistrationLoadingView loadingView;

   public LoadingAnimationGetter(RegistrationLoadingView loadingView) {
      super();
      this.loadingView = loadingView;
   }

   @Override
   public Object invoke() {
      return loadingView.findViewById(R.id.loadingAnimation);
   }
}
