/*
 * Collects every interface the application component must satisfy: its own entry point, the ad
 * manager, pro status and image store entry points, the fragment getContext flag entry point, and
 * the retained and service builder entry points. SingletonCImpl extends it so casts to any of
 * these succeed.
 */
package app.di;


import app.theme.detail.ImageStoreEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements SingletonComponentEntryPoint, AdManagerEntryPoint, ProStatusEntryPoint, ImageStoreEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {



}
