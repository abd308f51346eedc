/*
 * Runs a ViewHeightUpdater on every global layout pass, so the height it sets follows each new
 * layout; its return value is ignored.
 */
package app.ui2;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class LayoutUpdateListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final Function0 update;

  public LayoutUpdateListener(final ViewHeightUpdater update) {
   super();
   this.update = update;
  }

  @Override
  public void onGlobalLayout() {
      this.update.invoke();
  }
}
