/*
 * Sets up the app's single screen. It installs the splash screen, runs super.onCreate through
 * initSavedStateHandleHolder, draws edge to edge, asks once for ad consent information and then
 * shows the Compose UI. A component manager is created lazily on first use and shared by onCreate,
 * onDestroy and generatedComponent. The saved state handle holders are set up in onCreate and
 * cleared in onDestroy, both under the same check on the application type. The listener added in
 * init is in place before onCreate runs.
 */
package com.miui.xiaomi.themess

import app.session.DispatchingCallable as AdsCallback
import app.ads.AdsInitializer
import app.ads.ConsentDismissListener
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.google.android.ump.ConsentRequestParameters
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.analytics.TaskDispatcher as ConsentSuccessListener
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.di.ComposeLambdas
import app.di.MainActivityCallback
import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var adsInitializer: AdsInitializer

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * super.onCreate runs here, so anything that must precede it has to come before the call to
     * this method.
     */
    fun initSavedStateHandleHolder(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only an application that holds a generated component can provide the holders; onDestroy
        // clears them under the same check.
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate runs inside initSavedStateHandleHolder.
        installSplashScreen()
        initSavedStateHandleHolder(savedInstanceState)

        val lightBarScrim = Color.argb(0xf2, 0xf5, 0xf8, 0xfc)
        val darkBarScrim = Color.argb(0xf2, 0x0a, 0x16, 0x28)
        // A transparent status bar, and the navigation bar scrim that matches the dark mode.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(lightBarScrim, darkBarScrim))

        // The flag is set before the request starts, so a later onCreate that gets the same
        // initializer skips the request.
        if (!adsInitializer.isInitialized) {
            adsInitializer.isInitialized = true
            val consentManager = adsInitializer.consentManager
            val onComplete = AdsCallback(adsInitializer, 3)
            val consentParams = ConsentRequestParameters.Builder().build()
            // The success and failure listeners both get onComplete, so either outcome of the
            // consent update ends in the same completion callback.
            val onSuccess = ConsentSuccessListener(2, this, onComplete)
            val onFailure = ConsentDismissListener(1, onComplete)
            consentManager.consentInformation.requestConsentInfoUpdate(
                this,
                consentParams,
                onSuccess,
                onFailure
            )
        }

        // This is an unchecked cast of a shared lambda to a composable function type; a lambda of
        // any other shape fails only when it is invoked.
        @Suppress("UNCHECKED_CAST")
        val composable = (ComposeLambdas.composableLambda as Any) as @Composable () -> Unit
        // These layout params are used only when a new ComposeView has to be set as the content
        // view.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .getChildAt(0)
            .let { it as? ComposeView }
            ?.apply {
                // A null parent makes this a root composition that does not hang under any other
                // composition.
                setParentCompositionContext(null)
                setContent(composable)
            }
            ?: setContentView(
                ComposeView(this).apply {
                    setParentCompositionContext(null)
                    setContent(composable)
                    // The owners are set on the decor view only where none is found, so view tree
                    // lookups from the ComposeView reach this activity once it is attached.
                    val root = window.decorView
                    if (root.findViewTreeLifecycleOwner() == null) {
                        root.setViewTreeLifecycleOwner(this@MainActivity)
                    }
                    if (root.findViewTreeViewModelStoreOwner() == null) {
                        root.setViewTreeViewModelStoreOwner(this@MainActivity)
                    }
                    if (root.findViewTreeSavedStateRegistryOwner() == null) {
                        root.setViewTreeSavedStateRegistryOwner(this@MainActivity)
                    }
                },
                layoutParams
            )
    }


    /**
     * The field is volatile so that the unlocked null check in componentManager sees a manager
     * another thread has published.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    // AppCompatActivity registers its own saved state and delegate set-up (MainActivityCallback 1).

    val lock = Any()
    @JvmField
    var injected = false

    init {
        // This is registered in init, so it is attached before the framework creates the context
        // and calls onCreate.
        addOnContextAvailableListener(MainActivityCallback(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) {
            componentManager().clearSavedStateHandleHolders()
        }
    }

    /**
     * This uses double-checked locking: the second null check inside the lock stops two threads
     * that both saw null from each creating a manager.
     */
    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }
}
