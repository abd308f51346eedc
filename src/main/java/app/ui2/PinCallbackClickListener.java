/*
 * A click listener that runs the PIN view's biometric-button callback, read at click time so a
 * later-set callback applies; with no callback set, the click does nothing.
 */
package app.ui2;

import android.view.View;

import hu.jalbenex.core.ui.common.CorePinInputView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PinCallbackClickListener implements View.OnClickListener {
   public final CorePinInputView pinInput;

  public PinCallbackClickListener(CorePinInputView pinInput) {
     super();
     this.pinInput = pinInput;
  }

  @Override
  public void onClick(View view) {
   Function0<Unit> callback = pinInput.getOnBiometricButtonPressed();
   if (callback != null) {
      callback.invoke();
   }
  }
}
