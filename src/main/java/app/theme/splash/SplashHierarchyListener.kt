package app.theme.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.miui.xiaomi.themess.MainActivity

class SplashHierarchyListener(
    val splashScreen: SplashScreenApi31,
    val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {

    /**
     * Runs for every child added to the decor view; only a SplashScreenView is handled, and any
     * other child returns at once.
     */
    override fun onChildViewAdded(parent: View, child: View) {
        if (child !is SplashScreenView) return

        val rootInsets = WindowInsets.Builder().build()
        // The rect spans the full Int range, so the inset computation has no finite bounds to work
        // within.
        val boundingRect = Rect(
            Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE,
        )
        // The same insets back with an empty rect mean the decor does not fit system windows;
        // the delegate keeps the outcome.
        if (rootInsets === child.rootView.computeSystemWindowInsets(
                rootInsets, boundingRect,
            )
        ) {
            splashScreen.decorFitsSystemWindows = !boundingRect.isEmpty
        }

        // Stop listening — we only need to handle the initial splash view
        val decorView = activity.window.decorView as ViewGroup
        // Unregistering after the first splash view means later children of the decor view never
        // reach this method.
        decorView.setOnHierarchyChangeListener(null)
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        // No-op
    }
}
