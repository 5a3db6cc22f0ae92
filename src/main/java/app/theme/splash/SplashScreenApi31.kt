/*
 * L passes the activity theme and a new TypedValue to N, then registers the hierarchy listener on
 * the decor view. When the splash view is added, that listener sets decorFitsSystemWindows and
 * then removes itself.
 */
package app.theme.splash

import C0.e_2
import android.util.TypedValue
import android.view.ViewGroup
import com.miui.xiaomi.themess.MainActivity

class SplashScreenApi31(
    activity: MainActivity,
) : e_2(activity, 6) {

    val hierarchyListener = SplashHierarchyListener(this, activity)

    // Set by the hierarchy listener from the splash view's insets.
    var decorFitsSystemWindows = true

    override fun L() {
        val activity = this.c as MainActivity
        val theme = activity.theme
        N(theme, TypedValue())

        val decorView = activity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(hierarchyListener)
    }
}
