/*
 * A Function0 that looks up and returns the PIN view's backspace button on every invoke, yielding
 * null if the view lacks it.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.CorePinInputView;

import kotlin.jvm.functions.Function0;

public final class DeleteButtonGetter implements Function0 {
   public final CorePinInputView pinInputView;

   public DeleteButtonGetter(CorePinInputView pinInputView) {
      super();
      this.pinInputView = pinInputView;
   }

   @Override
   public Object invoke() {
      int defaultValue = CorePinInputView.DEFAULT_VALUE;
      return pinInputView.findViewById(R.id.pin_button_backspace);
   }
}
