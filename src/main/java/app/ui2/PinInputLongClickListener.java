/*
 * A long-press listener that calls deleteDigit(true) on the PIN view. It returns true so the press
 * is consumed and the plain-click deletion does not also run.
 */
package app.ui2;

import android.view.View;

import hu.jalbenex.core.ui.common.CorePinInputView;

public final class PinInputLongClickListener implements View.OnLongClickListener {
   public final CorePinInputView pinInput;

  public PinInputLongClickListener(CorePinInputView pinInput) {
     super();
     this.pinInput = pinInput;
  }

  @Override
  public boolean onLongClick(View view) {
   int defaultValue = CorePinInputView.DEFAULT_VALUE;
   pinInput.deleteDigit(true);
   return true;
  }
}
