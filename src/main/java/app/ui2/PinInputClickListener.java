/*
 * A click listener that calls deleteDigit(false) on the PIN view; its long-press counterpart
 * passes true, and deleteDigit decides what the flag changes.
 */
package app.ui2;

import android.view.View;

import hu.jalbenex.core.ui.common.CorePinInputView;

public final class PinInputClickListener implements View.OnClickListener {
   public final CorePinInputView pinInput;

  public PinInputClickListener(CorePinInputView pinInput) {
     super();
     this.pinInput = pinInput;
  }

  @Override
  public void onClick(View view) {
   int defaultValue = CorePinInputView.DEFAULT_VALUE;
   pinInput.deleteDigit(false);
  }
}
