/*
 * A Function0 that returns the CoreSeekBar child with a fixed numeric view id, found on every
 * invoke; null when the view has none.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.CoreSeekBar;

import kotlin.jvm.functions.Function0;

public final class SeekBarValueGetter implements Function0 {
   public final CoreSeekBar seekBar;

   public SeekBarValueGetter(CoreSeekBar seekBar) {
      super();
      this.seekBar = seekBar;
   }

   @Override
   public Object invoke() {
      int defaultValue = CoreSeekBar.DEFAULT_VALUE;
      return seekBar.findViewById(2131363111);
   }
}
