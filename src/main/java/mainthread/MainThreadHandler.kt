/*
 * Creates a Handler for a Looper, asking for an asynchronous one through reflection where the
 * platform exposes it. Loading the object builds one such handler on the main looper and turns it
 * into a coroutine dispatcher, discarding the result.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {

    @JvmField
    val hasAsync: Int


    @Volatile
    private var choreographer: Choreographer? = null


    init {
        // hasAsync is set to 0 here and nothing else assigns it.
        hasAsync = 0

        // The created context is not kept; a failure while creating it is ignored.
        runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {

        // From API 28, the static Handler.createAsync is looked up and invoked with a null
        // receiver, as static methods require.
        return if (Build.VERSION.SDK_INT >= 28) {
            val f = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            f.invoke(null, looper) as Handler
        } else {

            // Below API 28, the hidden (Looper, Callback, boolean) constructor is tried with async
            // set to true; if it is missing, a plain Handler is returned, while other reflection
            // errors propagate.
            val ctor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }

            ctor.newInstance(looper, null, true)
        }
    }
}
