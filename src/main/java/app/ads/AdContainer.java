/*
 * Bundles a view group with load, failure and dismissal callbacks. All four are final fields, set
 * once by the constructor and never reassigned.
 */
package app.ads;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public final class AdContainer {
   public final ViewGroup view;
   public final Function0 onDismissed;
   public final Function0 onFailed;
   public final Function0 onLoaded;

   public AdContainer(ViewGroup viewGroup, Function0 onLoaded, Function0 onFailed, Function0 onDismissed) {
      this.view = viewGroup;
      this.onLoaded = onLoaded;
      this.onFailed = onFailed;
      this.onDismissed = onDismissed;
   }
}
