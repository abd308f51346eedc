/*
 * A Function0 that gathers the PIN view's ten digit buttons into a list. The buttons are looked up
 * again on each invoke.
 */
package app.ui2;

import android.view.View;

import app.util.ListUtils;

import hu.jalbenex.core.ui.common.CorePinInputView;

import kotlin.jvm.functions.Function0;

public final class PinButtonsProvider implements Function0 {
   public final CorePinInputView pinInputView;

   public PinButtonsProvider(CorePinInputView pinInputView) {
      super();
      this.pinInputView = pinInputView;
   }

   @Override
   public Object invoke() {
      int defaultValue = CorePinInputView.DEFAULT_VALUE;
      // Array order makes the index equal the digit: element 0 is pin_button_0 and element 7 is
      // pin_button_7. Any button missing from the view appears as null at its index.
      return ListUtils.listOf(new View[] {pinInputView.findViewById(R.id.pin_button_0), pinInputView.findViewById(R.id.pin_button_1), pinInputView.findViewById(R.id.pin_button_2), pinInputView.findViewById(R.id.pin_button_3), pinInputView.findViewById(R.id.pin_button_4), pinInputView.findViewById(R.id.pin_button_5), pinInputView.findViewById(R.id.pin_button_6), pinInputView.findViewById(R.id.pin_button_7), pinInputView.findViewById(R.id.pin_button_8), pinInputView.findViewById(R.id.pin_button_9)});
   }
}
