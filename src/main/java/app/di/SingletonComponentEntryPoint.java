package app.di;

import com.miui.xiaomi.themess.ThemessApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point by Hilt for ThemessApplication.
 */

@GeneratedEntryPoint

@InstallIn(SingletonComponent.class)

@OriginatingElement(

    topLevelClass = ThemessApplication.class
)

public interface SingletonComponentEntryPoint {}
