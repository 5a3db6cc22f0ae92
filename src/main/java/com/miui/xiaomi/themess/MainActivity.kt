package com.miui.xiaomi.themess

import adcallbacks.AdsCallback
import app.ads.AdsInitializer
import ads.ConsentFailureListener
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.google.android.ump.ConsentRequestParameters
import compat.CompatActivity
import composeview.ComposeViewDefaults
import consent.ConsentSuccessListener
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.di.ComposeLambdas
import app.di.MainActivityCallback
import edge.EdgeToEdgeApi31
import javax.inject.Inject
import legacy.EdgeToEdgeLegacy
import state.AppCompatSavedState
import style.BarStyle
import style.ScrimDefaults
import style.SystemBarDefaults
import style.SystemBarStyleApi23
import style.SystemBarStyleApi26
import style.SystemBarStyleApi28
import style.SystemBarStyleApi29
import style.SystemBarStyleApi30
import viewtree.ViewTreeHelper

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MainActivity : CompatActivity(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var playServicesInitializer: AdsInitializer

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Runs super.onCreate first, so the component manager is only touched after the activity is
     * created. The holder gets the default creation extras only while it reports itself invalid.
     */
    fun initSavedStateHandleHolder(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only an application that holds a generated component can provide the holder; otherwise
        // it stays null and onDestroy skips clearing it.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate runs inside initSavedStateHandleHolder;
        // API 31 and later use one path, older versions the legacy one.
        val edgeToEdge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeToEdgeApi31(this) else EdgeToEdgeLegacy(this, 6)
        edgeToEdge.enable()
        initSavedStateHandleHolder(savedInstanceState)

        val isDarkTheme = SystemBarDefaults.isDarkModeLambda
        val lightStyle = BarStyle(0, 0, isDarkTheme)
        // Light scrim: nearly opaque (alpha 0xf2 of 0xff) over a pale blue-grey.
        val lightBarScrim = Color.argb(0xf2, 0xf5, 0xf8, 0xfc)
        // Dark scrim: the same alpha over a dark navy.
        val darkBarScrim = Color.argb(0xf2, 0x0a, 0x16, 0x28)
        val darkStyle = BarStyle(lightBarScrim, darkBarScrim, isDarkTheme)
        // Default scrim value; read but not used here.
        val defaultScrim = ScrimDefaults.scrim
        val decorView = window.decorView
        val resources = decorView.resources
        // The dark-mode check is evaluated twice, once for each style argument of applyStyle.
        val isDefaultNightMode1 = isDarkTheme.invoke(resources) as Boolean
        val resources1 = decorView.resources
        val isDefaultNightMode2 = isDarkTheme.invoke(resources1) as Boolean
        // The newest matching API level wins, so the order of these branches matters; anything
        // below API 26 falls back to the API 23 style.
        val systemBarStyle = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> SystemBarStyleApi30()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> SystemBarStyleApi29()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> SystemBarStyleApi28()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> SystemBarStyleApi26()
            else -> SystemBarStyleApi23()
        }
        val currentWindow = window
        systemBarStyle.applyStyle(lightStyle, darkStyle, currentWindow, decorView, isDefaultNightMode1, isDefaultNightMode2)
        systemBarStyle.configureWindow(window)

        // The flag is set before the consent request, so a second activity creation never issues a
        // second request while the first is pending.
        if (!playServicesInitializer.isInitialized) {
            playServicesInitializer.isInitialized = true
            val consentManager = playServicesInitializer.consentManager
            val onComplete = AdsCallback(playServicesInitializer, 3)
            val consentParams = ConsentRequestParameters.Builder().build()
            val onSuccess = ConsentSuccessListener(2, this, onComplete)
            val onFailure = ConsentFailureListener(onComplete, 1)
            // Both the success and failure listeners end up in the same completion callback.
            consentManager.consentInformation.requestConsentInfoUpdate(
                this,
                consentParams,
                onSuccess,
                onFailure
            )
        }

        val composable = ComposeLambdas.composableLambda
        val layoutParams = ComposeViewDefaults.layoutParams
        (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .getChildAt(0)
            .let { it as? ComposeView }
            ?.apply {
                setParentCompositionContext(null)
                setContent(composable)
            }
            ?: setContentView(
                ComposeView(this).apply {
                    setParentCompositionContext(null)
                    setContent(composable)
                    val root = window.decorView
                    // The view-tree owners are set on the decor view only when absent, so owners
                    // that are already present are kept.
                    if (androidx.lifecycle.U_2.f(root) == null) {
                        androidx.lifecycle.U_2.k(root, this@MainActivity)
                    }
                    if (androidx.lifecycle.U_2.g(root) == null) {
                        androidx.lifecycle.U_2.l(root, this@MainActivity)
                    }
                    if (ViewTreeHelper.findSavedStateRegistryOwner(root) == null) {
                        ViewTreeHelper.setSavedStateRegistryOwner(root, this@MainActivity)
                    }
                },
                layoutParams
            )
    }


    /**
     * Cleared in onDestroy; it stays null unless the application holds a generated component.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    /**
     * Registered in the initializer, so it is in place before onCreate restores saved state.
     */
    init {
        savedStateRegistry.registerSavedStateProvider(
            "androidx:appcompat",
            AppCompatSavedState(this)
        )
        val context =
            MainActivityCallback(this, 1)
        addOnContextAvailableListener(context)
    }

    val lock = Any()
    var injected = false

    init {
        val context =
            MainActivityCallback(this, 0)
        addOnContextAvailableListener(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        val handleHolder = savedStateHandleHolder
        if (handleHolder != null) {
            handleHolder.clear()
        }
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * check inside the lock stops two threads from each building a manager.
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
