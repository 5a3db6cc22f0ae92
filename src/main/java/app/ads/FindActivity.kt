package app.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context belongs to, unwrapping ContextWrappers; null when there is none.
 */
fun Context.findActivity(): Activity? {
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        // Checked before unwrapping, because an Activity is itself a ContextWrapper.
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
