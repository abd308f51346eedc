/*
 * A Runnable that calls hide on the held CoreToast whenever it runs, keeping a reference to the
 * toast until then.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.CoreToast;

public final class ToastDismissTask implements Runnable {
   public final CoreToast toast;

   public ToastDismissTask(CoreToast toast) {
      super();
      this.toast = toast;
   }

   @Override
   public void run() {
      this.toast.hide();
   }
}
