/*
 * Contract for building a view from a context and later releasing that view.
 */
package app.ads;

import android.content.Context;
import android.view.View;

public interface AdViewProvider {
   View createView(Context context);

   void destroyView(View view);
}
