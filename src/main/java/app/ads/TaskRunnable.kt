/*
 * Runs one of several deferred calls picked by an integer type: the constructor stores four
 * arguments, and run casts them back and passes them to the matching method. The default branch
 * looks up a transport backend by name, encodes the event with it, hands a task built from the
 * encoded result to the scheduler's e field, and reports the outcome through the callback.
 */
package app.ads

import android.widget.ImageView
import app.functional.SwitchFunction
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.mobile.ads.impl.a20
import io.appmetrica.analytics.impl.A0_2
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

class TaskRunnable(
    val target: Any,
    val data: Any,
    val extra: Any,
    val value: Any,
    val type: Int
) : Runnable {

    /**
     * Accepts extra before target and swaps them into the primary constructor's order.
     */
    constructor(
        extra: kotlin.jvm.internal.G_2,
        target: a20,
        data: String,
        value: Any,
        type: Int
    ) : this(target, data, extra, value, type)

    // The type selects which deferred call runs with the stored arguments
    override fun run() {
        // Each branch casts the fields to fixed types, so a type that disagrees with the stored
        // arguments throws ClassCastException.
        when (type) {
            0 -> AdMobAdManager.completeOnceInvoke(
                target as kotlin.jvm.internal.C_2,
                data as AdMobAdManager,
                extra as kotlin.jvm.internal.G_2,
                value as u4.a_2
            )
            // Same casts as type 0 except for value, with false passed as the last argument.
            1 -> AdMobAdManager.completeOnceWithResult(
                target as kotlin.jvm.internal.C_2,
                data as AdMobAdManager,
                extra as kotlin.jvm.internal.G_2,
                value as SwitchFunction,
                false
            )
            2 -> UserMetadata.c(
                target as UserMetadata,
                data as String,
                extra as Map<*, *>,
                value as List<*>
            )
            3 -> a20.f(extra as kotlin.jvm.internal.G_2, target as a20, data as String, value as DivImageDownloadCallback)
            4 -> a20.e(extra as kotlin.jvm.internal.G_2, target as a20, data as String, value as ImageView)
            5 -> A0_2.a(target as A0_2, data as String, extra as String, value as String)
            6 -> G0_2.a(target as G0_2, data as String, extra as String, value as PluginErrorDetails)
            else -> {
                // Every other type, negative ones included, reaches this branch; these casts run
                // before the try, so their failures propagate out of run.
                val transportName = (data as q1.i_2).a
                val callback = extra as n1.g_2
                val event = value as q1.h_2
                val scheduler = target as v1.a_2

                val logger = v1.a_2.f
                try {
                    val backend = scheduler.c.a(transportName)
                    // A missing backend is not thrown but handed to the callback as an
                    // IllegalArgumentException.
                    if (backend == null) {
                        val msg = "Transport backend '$transportName' is not registered"
                        logger.warning(msg)
                        callback.b(IllegalArgumentException(msg))
                    } else {
                        val encoded = (backend as o1.c_2).a(event)
                        (scheduler.e as x1.h_2).n(
                            com.google.firebase.crashlytics.internal.concurrency.a_2(
                                scheduler,
                                data as q1.i_2,
                                encoded,
                                2
                            )
                        )
                        // Null tells the callback that queueing succeeded.
                        callback.b(null)
                    }
                } catch (e: Exception) {
                    // Failures in lookup, encoding or queueing are logged and passed to the
                    // callback instead of escaping run.
                    logger.warning("Error scheduling event " + e.message)
                    callback.b(e)
                }
            }
        }
    }
}
