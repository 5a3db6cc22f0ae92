/*
 * Adapts an AdViewProvider to a function: callbackType 0 creates a view from a Context; any other
 * value destroys the passed View and returns Unit.
 */
package app.ui.compose

import android.content.Context
import android.view.View
import app.ads.AdViewProvider

class ViewCallbackAdapter(
    private val provider: AdViewProvider,
    private val callbackType: Int
) : (Any?) -> Any? {

    override fun invoke(arg0: Any?): Any? {
        return when (callbackType) {
            0 -> provider.createView(arg0 as Context)
            else -> {
                provider.destroyView(arg0 as View)
                Unit
            }
        }
    }
}
