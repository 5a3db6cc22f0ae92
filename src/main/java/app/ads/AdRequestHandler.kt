/*
 * Holds two untyped slots and a flag whose meaning depends on which constructor built the
 * instance, and each method casts the slots to the types it expects. The lock-based methods
 * addListener, dispatch and disconnect synchronize on primary, so they need a non-null object
 * there; reportError and sendError lock the instance itself. The coroutine constructor pairs with
 * cancel. areEqual expects both slots to have been set to Declaration values from outside, for
 * example after the empty constructor. Calling a method on an instance built for another role
 * fails with a ClassCastException.
 */
package app.ads

import android.content.Context
import android.os.Binder
import back.BackCallback
import back.BackCollector
import checker.ConstructorEquality
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.util.client.zzb
import com.google.android.gms.internal.ads.GF
import com.google.android.gms.internal.ads.HF
import com.google.android.gms.internal.ads.Iw
import com.google.android.gms.internal.ads.L8
import com.google.android.gms.internal.ads.Lw
import com.google.android.gms.internal.ads.Z9
import com.google.android.gms.internal.ads.bt
import com.google.android.gms.internal.ads.ds
import com.google.android.gms.internal.ads.fa
import com.google.android.gms.internal.ads.th
import com.google.android.gms.internal.ads.zzeme
import com.google.android.gms.tasks.Task
import descriptor.Declaration
import descriptor.TypeParameter
import equivalence.DeclarationMatcher
import equivalence.OverrideEquivalence
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import types.TypeConstructorRef

/** Holder whose two slots and flag are used differently depending on the constructor. */
class AdRequestHandler : GF, ConstructorEquality {
    var primary: Any? = null
    var secondary: Any? = null
    var flag = false

    /**
     * Any mode other than 3 or 6, for example 0, leaves secondary null and gives primary a plain
     * lock object, which is the state addListener and dispatch start from.
     */
    constructor(mode: Int) {
        when (mode) {
            3 -> secondary = zzb.zzb
            6 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
                flag = false
            }
            else -> primary = Any()
        }
    }

    constructor(context: Context, mode: Int) {
        when (mode) {
            3 -> {
                // The work goes to the same executor stored in secondary, and the field is set
                // before posting, so the posted task can already read it.
                val executor: Executor = zzb.zzb
                secondary = executor
                executor.execute(HF(7, this, context))
            }
            else -> primary = Any()
        }
    }

    constructor(
        scope: CoroutineScope,
        flag: Boolean,
        onBack: (Any?, Any?) -> Any?,
        callback: BackCallback
    ) {
        this.flag = flag
        // SUSPEND overflow makes senders wait instead of dropping values once the buffer is full;
        // cancel() later closes this channel.
        primary = Channel<Any?>(capacity = Channel.BUFFERED, onBufferOverflow = BufferOverflow.SUSPEND)
        // The launched job is kept so cancel() can stop the collector together with the channel.
        secondary = scope.launch(block = BackCollector(callback, onBack, this, null))
    }

    constructor()

    override fun areEqual(c1: TypeConstructorRef, c2: TypeConstructorRef): Boolean {
        // Both slots must already hold Declaration values; these casts run before the equality
        // shortcut, so they apply to every call.
        val first = primary as Declaration
        val second = secondary as Declaration
        if (c1 == c2) {
            return true
        }
        val b = c1.classifier()
        val b2 = c2.classifier()
        val ress: Boolean
        // Only a pair of type parameters is compared further, using flag; any other pair of
        // distinct constructors is reported unequal.
        if (b is TypeParameter && b2 is TypeParameter) {
            val bs = DeclarationMatcher(0, first, second)
            ress = OverrideEquivalence.areTypeParametersEquivalent(b, b2, flag, bs)
        } else {
            ress = false
        }
        return ress
    }

    fun cancel() {
        // The same exception closes the channel, while the job is cancelled with no cause.
        val e = CancellationException("onBack cancelled")
        (primary as Channel<*>).cancel(e)
        (secondary as Job).cancel(null)
    }

    fun addListener(listener: PendingTaskCallback) {
        // primary is the lock shared with dispatch and disconnect; the deque is created lazily for
        // the first listener.
        synchronized(primary!!) {
            if (secondary as ArrayDeque<*>? == null) {
                secondary = ArrayDeque<PendingTaskCallback>()
            }
            @Suppress("UNCHECKED_CAST")
            (secondary as ArrayDeque<PendingTaskCallback>).add(listener)
        }
    }

    fun disconnect() {
        synchronized(primary!!) {
            // When no client is stored this does nothing, so a second call returns without effect
            // after the first has cleared the slot.
            val client = secondary as L8?
            if (client != null) {
                client.disconnect()
                secondary = null
                Binder.flushPendingCommands()
                return
            }
        }
    }

    @Synchronized
    fun reportError(errorCode: Int) {
        // The flag makes this one-shot: only the first error code is sent, and later calls return
        // at once.
        if (flag) {
            return
        }
        flag = true
        val message = bt.c(errorCode, (primary as ds).a)
        sendError(zze(errorCode, message, "undefined", null, null))
    }

    fun dispatch(task: Task<*>) {
        synchronized(primary!!) {
            // Returns when no listener was ever added or another call is already draining; the
            // flag marks an active drain, so only one thread runs callbacks at a time.
            if (secondary as ArrayDeque<*>? == null || flag) {
                return
            }
            flag = true
        }
        while (true) {
            // The lock is taken again for each poll, so listeners that other threads add during
            // the drain are still delivered; the flag is cleared under the same lock as the empty
            // poll.
            val listener = synchronized(primary!!) {
                @Suppress("UNCHECKED_CAST")
                val next = (secondary as ArrayDeque<PendingTaskCallback>).poll()
                if (next == null) {
                    flag = false
                    return
                }
                next
            }
            // Runs outside the lock, so a slow callback does not block addListener on other
            // threads.
            listener.onComplete(task)
        }
    }

    @Synchronized
    fun sendError(error: zze) {
        val flagKey: Z9 = fa.F6
        // The mode passed on is 3 when the value read for fa.F6 is true, otherwise 1.
        val mode = if (zzba.zzc().a(flagKey) as Boolean) 3 else 1
        (secondary as th).zzd(zzeme(mode, error))
    }

    override fun zza(e: Throwable) {
        val futureIw = secondary as Iw
        // The exception is only recorded when zzb() on the stored object returns true; otherwise
        // it is dropped.
        if (futureIw.zzb()) {
            futureIw.a(e)
            futureIw.zzd(false)
            val tracker = primary as Lw
            tracker.a(futureIw)
            if (flag) {
                tracker.h()
            }
        }
    }

    override fun zzb(result: Any?) {
        val futureIw = secondary as Iw
        // Unlike zza, success is recorded without checking zzb() first.
        futureIw.zzd(true)
        val tracker = primary as Lw
        tracker.a(futureIw)
        if (flag) {
            tracker.h()
        }
    }
}
