/*
 * Restarts a StartAndLoopLottieView with an intro composition and hands the loop composition to a
 * listener attached to the view. Old listeners are removed before the running animation is
 * cancelled, so they do not react to that cancel. The repeat count is set to zero, so the intro
 * plays once.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.StartAndLoopLottieView;

public final class StartAndLoopRunnable implements Runnable {
   public final com.airbnb.lottie.LottieComposition composition;
   public final com.airbnb.lottie.LottieComposition loopComposition;
   public final StartAndLoopLottieView view;

  public StartAndLoopRunnable(StartAndLoopLottieView view, com.airbnb.lottie.LottieComposition composition, com.airbnb.lottie.LottieComposition loopComposition) {
     super();
     this.view = view;
     this.composition = composition;
     this.loopComposition = loopComposition;
  }

  @Override
  public void run() {
        StartAndLoopLottieView view = this.view;
        view.removeAllAnimatorListeners();
        view.cancelAnimation();
        view.setRepeatCount(0);
        StartAndLoopLottieLoader.LoopAnimationListener listener = new StartAndLoopLottieLoader.LoopAnimationListener(view, loopComposition);
        // Attached before setComposition and playAnimation, so the listener sees this run from its
        // start.
        view.addAnimatorListener(listener);
        view.setComposition(composition);
        view.playAnimation();
  }
}
