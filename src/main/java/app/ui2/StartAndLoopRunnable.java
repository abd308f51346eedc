package app.ui2;

import hu.jalbenex.core.ui.common.StartAndLoopLottieView;

public final class StartAndLoopRunnable implements Runnable {
   public final x6.h_2 composition;
   public final x6.h_2 loopComposition;
   public final StartAndLoopLottieView view;

  public StartAndLoopRunnable(StartAndLoopLottieView view, x6.h_2 composition, x6.h_2 loopComposition) {
     super();
     this.view = view;
     this.composition = composition;
     this.loopComposition = loopComposition;
  }

  @Override
  public void run() {
        StartAndLoopLottieView view = this.view;
        // Old listeners are cleared first, so only the one added here reacts.
        view.k.e.removeAllListeners();
        view.c();
        // A repeat count of zero plays the first composition once.
        view.setRepeatCount(0);
        LoopAnimationListener listener = new LoopAnimationListener(view, loopComposition);
        // The listener is attached before the composition is set.
        view.k.e.addListener(listener);
        view.setComposition(composition);
        view.e();
  }
}
