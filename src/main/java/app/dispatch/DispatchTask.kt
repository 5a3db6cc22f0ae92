/*
 * Packs many unrelated short actions into one Runnable. kind picks the branch, and first and
 * second are cast to the types that branch expects, so each kind must be paired with matching
 * arguments or run() throws a cast exception. Several kinds hand a finished value to a waiting
 * party: a font, a lazily provided result, a list holder or a task completer. Others wrap an
 * action with setup or cleanup, and the rest forward to static helpers. Each run() performs
 * exactly one branch, and the task keeps no state besides its three constructor values.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode

import app.ads.AdMobAdManager
import app.ads.AdEvent
import app.ads.AdFormat
import app.ads.RetryScheduler

import activity.BackDispatcherOwner
import activity.Dispatcher

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

import components.LazyProvider
import components.ListHolder

import executors.TaskCompleter
import executors.ThreadTask

import futures.TaskHolder

import execution.Releasable

import io.appmetrica.analytics.impl.ErrorDispatchTasks
import io.appmetrica.analytics.impl.ErrorDispatcher
import io.appmetrica.analytics.impl.ErrorListener
import io.appmetrica.analytics.impl.EventData
import io.appmetrica.analytics.impl.EventProcessor
import io.appmetrica.analytics.impl.PluginErrorHandler
import io.appmetrica.analytics.plugins.PluginErrorDetails

import deferred.Result

import java.util.concurrent.Callable

// Runs one of several small deferred actions, chosen by kind, on its two arguments.
class DispatchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                (first as FontCallback).onFontRetrieved(second as Typeface)
                return
            }
            1 -> {
                val adManager = first as AdMobAdManager
                // If ads are not ready, the retry is dropped and nothing here schedules it again.
                // When they are ready, the retry stage is logged before a fresh request is sent to
                // the view.
                if (adManager.isAdsReady()) {
                    adManager.funnel.logStage(AdFormat.BANNER, AdEvent.REQUEST, "retry")
                    val request = AdRequest.Builder().build()
                    (second as AdView).loadAd(request)
                }
                return
            }
            2 -> {
                val listener = first as RetryScheduler
                // pendingCallback is cleared before the action runs, so while the action executes,
                // the scheduler no longer holds this callback as pending.
                listener.pendingCallback = null
                (second as Function0<*>).invoke()
                return
            }
            3 -> {
                val owner = first as BackDispatcherOwner
                val dispatcher = second as Dispatcher
                owner.addObserverForBackInvoker(dispatcher)
                return
            }
            4 -> {
                UserMetadata.applyList(first as UserMetadata, second as List<Any?>)
                return
            }
            5 -> {
                val provider = first as LazyProvider<Any?>
                val result = second as Result<Any?>
                // The value slot may be set only once. A second result throws before the lock is
                // taken.
                if (provider.value !== LazyProvider.UNINITIALIZED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking the pending callback, clearing it and storing the result happen together
                // under the provider's lock. The callback itself is invoked afterwards, outside
                // the lock.
                val callback = synchronized(provider) {
                    val pending = provider.callback
                    provider.callback = null
                    provider.value = result
                    pending
                }
                callback!!.onResult(result)
                return
            }
            6 -> {
                val holder = first as ListHolder<Any?>
                val result = second as Result<Any?>
                // Under the holder's lock, a result is queued in pending while values is still
                // null. Once values exists, the unwrapped value from result.get() is appended
                // instead.
                synchronized(holder) {
                    val values = holder.values
                    if (values == null) {
                        holder.pending.add(result)
                    } else {
                        values.add(result.get())
                    }
                }
                return
            }
            7 -> {
                val task = first as ThreadTask
                // The priority and the StrictMode policy apply to the current thread and stay in
                // effect after the runnable returns. When no policy is given, the thread keeps the
                // policy it already had.
                Process.setThreadPriority(task.priority)
                val policy = task.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (second as Runnable).run()
                return
            }
            8 -> {
                val callable = first as Callable<*>
                val completer = (second as TaskHolder<*>).completer as TaskCompleter<Any?>
                // Only Exception is caught and passed to completeExceptionally. An Error thrown by
                // call() propagates out of run() and leaves the completer unfinished.
                try {
                    completer.complete(callable.call())
                } catch (e: Exception) {
                    completer.completeExceptionally(e)
                }
                return
            }
            9 -> {
                val action = second as Runnable
                val releasable = first as Releasable
                try {
                    // release() runs even if the action throws, and the exception still propagates
                    // afterwards.
                    action.run()
                } finally {
                    releasable.release()
                }
                return
            }
            10 -> {
                PluginErrorHandler.reportError(first as PluginErrorHandler, second as PluginErrorDetails)
                return
            }
            11 -> {
                EventProcessor.process(first as EventProcessor, second as EventData)
                return
            }
            12 -> {
                ErrorDispatchTasks.dispatch(first as ErrorDispatcher, second as ErrorListener)
                return
            }
            13 -> {
                ErrorDispatcher.notifyError(first as ErrorListener, second as Throwable)
                return
            }
            14 -> {
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
                return
            }
            else -> {
                // This is the same run-then-release pattern as kind 9, with the argument roles
                // swapped: first is the action and second is the Releasable.
                val action = first as Runnable
                val releasable = second as Releasable?
                try {
                    action.run()
                } finally {
                    releasable!!.release()
                }
                return
            }
        }
    }
}
