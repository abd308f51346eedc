/*
 * A long-press listener that passes "123456" to the PIN view's appendDigit. It returns true,
 * marking the long press consumed so no click follows.
 */
package app.ui2;

import android.view.View;

import hu.jalbenex.core.ui.common.CorePinInputView;

public final class PinFillSixLongClickListener implements View.OnLongClickListener {
   public final CorePinInputView pinInput;

  public PinFillSixLongClickListener(CorePinInputView pinInput) {
     super();
     this.pinInput = pinInput;
  }

  @Override
  public boolean onLongClick(View view) {
   int defaultValue = CorePinInputView.DEFAULT_VALUE;
   pinInput.appendDigit("123456");
   return true;
  }
}
