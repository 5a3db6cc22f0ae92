/*
 * Context-available callback for MainActivity that runs one of two setup steps, chosen by
 * switchId. One step is member injection of the ads initializer. The other installs the AppCompat
 * view factory and restores the delegate's saved state.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;
import app.ads.AdsInitializer;

import com.miui.xiaomi.themess.MainActivity;

public final class MainActivityCallback

    implements OnContextAvailableListener{

  /**
   * 0 selects injection; any other value selects the AppCompat delegate setup.
   */
  public final int switchId;

  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity, int switchId) {

    this.switchId = switchId;

    this.activity = activity;

  }

  @Override

  public void onContextAvailable(

	  Context context

  ) {

    switch (switchId) {

      case 0: { // com.miui.xiaomi.themess.MainActivity

      MainActivity activityParam = this.activity;

      if (!activityParam.injected) {

        // The flag makes later callbacks skip injection, so adsInitializer is assigned at most
        // once per activity instance.
        activityParam.injected = true;

        // The cast to ActivityComponentImpl assumes the generated component is that class, because
        // adsInitializerProvider is reached only through it.
        ActivityComponentEntryPoint generatedComponent = (ActivityComponentEntryPoint) activityParam.generatedComponent();

        activityParam.adsInitializer = (AdsInitializer) ((ActivityComponentImpl) generatedComponent).singletonImpl.adsInitializerProvider.get();

      }

      return;

      }

      default: { // com.miui.xiaomi.themess.MainActivity

      MainActivity activityParam = this.activity;

      AppCompatDelegate delegate = activityParam.getDelegate();

      delegate.installViewFactory();

      // consumeRestoredStateForKey returns the state saved under this key and removes it, so a
      // second call gets null. It is also null on a fresh start with nothing restored.
      Bundle savedState = activityParam.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");

      delegate.onCreate(savedState);

      return;

      }

    }

  }

}
