/*
 * Runs a stored callback in a way chosen by actionType. Types 0 through 5 invoke it directly on
 * the current thread. Types 6 and 7, and any other value, pass it to a helper method of
 * DefaultTaskExecutor, UiThreadHandler or Actual_androidKt respectively.
 */
package app.ads;

import androidx.compose.ui.Actual_androidKt;

import kotlin.jvm.functions.Function0;
import com.yandex.div.histogram.DefaultTaskExecutor;
import com.yandex.div.internal.util.UiThreadHandler;

public final class MainThreadTask implements Runnable {
   public final Function0 callback;
   public final int actionType;

   public MainThreadTask(int actionType, Function0 callback) {
      this.actionType = actionType;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (actionType) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         // Six types share one direct path, so the type only changes the behavior for values 6 and
         // above.
         case 5:
            callback.invoke();
            return;
         case 6:
            DefaultTaskExecutor.a(callback);
            return;
         case 7:
            UiThreadHandler.a(callback);
            return;
         // Any value outside 0 through 7, negatives included, takes this route.
         default:
            Actual_androidKt.a(callback);
            return;
      }
   }

}
