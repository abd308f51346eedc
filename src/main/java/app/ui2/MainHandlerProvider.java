/*
 * Each call builds a new Handler on the main thread's Looper, so work posted to it runs on the UI
 * thread.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class MainHandlerProvider implements Function0 {
   @Override
   public Object invoke() {
      return new Handler(Looper.getMainLooper());
   }
}
