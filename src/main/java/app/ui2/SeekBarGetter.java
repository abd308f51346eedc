/*
 * A Function0 that returns the CoreSeekBar's seek_bar child, looked up anew on each invoke; null
 * if absent.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.CoreSeekBar;

import kotlin.jvm.functions.Function0;

public final class SeekBarGetter implements Function0 {
   public final CoreSeekBar seekBar;

   public SeekBarGetter(CoreSeekBar seekBar) {
      super();
      this.seekBar = seekBar;
   }

   @Override
   public Object invoke() {
      int defaultValue = CoreSeekBar.DEFAULT_VALUE;
      return seekBar.findViewById(R.id.seek_bar);
   }
}
