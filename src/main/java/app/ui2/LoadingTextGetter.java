/*
 * A Function0 that returns the loading view's loadingText child, looked up on each invoke; null if
 * absent.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.RegistrationLoadingView;

import kotlin.jvm.functions.Function0;

public final class LoadingTextGetter implements Function0 {
   public final RegistrationLoadingView loadingView;

   public LoadingTextGetter(RegistrationLoadingView loadingView) {
      super();
      this.loadingView = loadingView;
   }

   @Override
   public Object invoke() {
      return loadingView.findViewById(R.id.loadingText);
   }
}
