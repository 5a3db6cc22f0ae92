package app.di;

import com.miui.xiaomi.themess.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point by Hilt for MainActivity.
 */

@GeneratedEntryPoint

@InstallIn(ActivityComponent.class)

@OriginatingElement(

    topLevelClass = MainActivity.class
)

public interface ActivityComponentEntryPoint {}
