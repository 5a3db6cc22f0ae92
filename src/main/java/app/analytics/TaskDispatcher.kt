package app.analytics

import futures.FutureCompleter
import futures.FutureResolver

import app.ads.AdFormat
import app.ads.AdManager
import app.ads.AdEvent
import app.ads.ConsentDismissListener

import tasks.DeferredWork
import tasks.WorkHandle

import handlers.CompletionHandler

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseCommonRegistrar
import com.miui.xiaomi.themess.MainActivity
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider
import com.yandex.div.core.view2.errors.ErrorCollector
import com.yandex.div.evaluable.StoredValueProvider
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView

import components.ComponentSpec
import components.DependencyContainer
import components.InstanceFactory


import events.Event
import events.EventListener

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.M9
import io.appmetrica.analytics.impl.Ye

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.jvm.internal.Ref

import loss.LossReason

import priority.EventPriority

import review.ReviewLauncher

import scheduling.UploadWorker

import storage.DatabaseFunction
import storage.EventStore
import storage.MetadataEntry
import storage.PersistedEvent

import sync.GuardedTask

import transport.EventContext

import versions.VersionEntry

import work.WorkCallback

/**
 * One class serves many callback interfaces; kind picks the branch in create, apply and execute,
 * and first and second hold that branch's two captured values, cast on each use. A wrong kind or
 * mismatched pair fails with ClassCastException at call time.
 */
class TaskDispatcher(
    val kind: Int,
    val first: Any,
    val second: Any
) : InstanceFactory, OnUserEarnedRewardListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
    TabTitlesLayoutView.OnScrollChangedListener, GuardedTask, TextRangeScopeMeasurePolicy, EventListener, ActivationBarrierCallback, FutureResolver, WorkCallback, DatabaseFunction, StoredValueProvider {

    /**
     * Store-and-statement form always gets kind 12, so apply runs the cleanup branch with first as
     * the SQL text and second as the store.
     */
    constructor(store: EventStore, statement: String) : this(12, statement, store)

    override fun create(container: DependencyContainer): Any? {
        when (kind) {
            0 -> {
                val name = first as String;
                val component = second as ComponentSpec;
                try {
                    // The finally block ends the section even when the factory throws, keeping
                    // beginSection and endSection paired on this thread.
                    Trace.beginSection(name);
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val context = container.get(Context::class.java) as Context;
                val version : String;
                // The value b on second picks which fact is recorded: 13 target SDK, 14 minimum
                // SDK, 15 device form factor, anything else the installer package.
                when ((second as androidx.compose.ui.graphics.colorspace.a_2).b) {
                    13 -> {
                        val applicationInfo = context.applicationInfo
                        // A missing applicationInfo yields an empty version rather than a failure.
                        version = if (applicationInfo == null) "" else applicationInfo.targetSdkVersion.toString()
                    }
                    14 -> {
                        val applicationInfo2 = context.applicationInfo
                        version = if (applicationInfo2 == null) "" else applicationInfo2.minSdkVersion.toString()
                    }
                    15 -> {
                        // The embedded feature is only checked from API 26 upward; on older
                        // devices the result falls through to an empty string.
                        val sdkInt = Build.VERSION.SDK_INT;
                        // Order matters: a device reporting several form features is labelled by
                        // the first match, television before watch before automotive.
                        version = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else {
                            if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                                "watch"
                            } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                                "auto"
                            } else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                                "embedded"
                            } else {
                                ""
                            }
                        }
                    }
                    else -> {
                        // No recorded installer gives an empty string.
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        version = if (installerPackageName == null) "" else FirebaseCommonRegistrar.a(installerPackageName)
                    }
                }
                return VersionEntry(first as String, version)
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            12 -> {
                val database = input as SQLiteDatabase;
                val store = second as EventStore;
                // The caller's statement runs before the count, so events it affects are already
                // reflected in the attempt totals.
                database.compileStatement(first as String).execute();
                // Losses are counted per transport before deleting, so every event at 16 or more
                // attempts is reported once as MAX_RETRIES_REACHED.
                val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    val rows = cursor;
                    while (rows.moveToNext()) {
                        val count = rows.getInt(0);
                        val transportName = rows.getString(1);
                        store.recordEventLoss(count.toLong(), LossReason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    cursor.close()
                }
                // Same threshold as the count query; changing one without the other would delete
                // events that were never reported or report ones kept.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null
            }
            else -> {
                val database = input as SQLiteDatabase;
                val store = first as EventStore;
                val config = store.config;
                val batchSize = config.loadBatchSize;
                val eventContext = second as EventContext;
                // The requested priority is loaded first, so it gets batch room ahead of the
                // others.
                val list: ArrayList<PersistedEvent> = store.loadEvents(database, eventContext, batchSize);
                // Fill the remaining batch room with events of the other priorities
                for (priority : EventPriority in EventPriority.values()) {
                    if (priority != eventContext.priority) {
                        // Example: batch size 100 with 70 loaded leaves 30 for the next priority;
                        // at 0 the loop stops.
                        val remaining = config.loadBatchSize - list.size;
                        if (remaining <= 0) {
                            break
                        }
                        list.addAll(store.loadEvents(database, eventContext.withPriority(priority), remaining))
                    }
                }
                val map = HashMap<Long, MutableSet<MetadataEntry>>();
                val builder = StringBuilder("event_id IN (");
                // Builds "event_id IN (3,7,9)" from the loaded ids; with an empty list the clause
                // is "event_id IN ()".
                for (i in 0 until list.size) {
                    builder.append(list[i].id);
                    if (i < list.size - 1) {
                        builder.append(',')
                    }
                }
                builder.append(')');
                val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), builder.toString(), null, null, null, null);
                try {
                    val rows = cursor;
                    while (rows.moveToNext()) {
                        val eventId = rows.getLong(0);
                        // Rows are grouped by event id; a HashSet drops duplicate name and value
                        // pairs.
                        val entries = map[eventId];
                        if (entries == null) {
                            val hashSet = HashSet<MetadataEntry>();
                            map[eventId] = hashSet;
                            hashSet.add(MetadataEntry(rows.getString(1), rows.getString(2)))
                        } else {
                            entries.add(MetadataEntry(rows.getString(1), rows.getString(2)))
                        }
                    }
                } finally {
                    cursor.close()
                }
                // Events without metadata rows stay as loaded; others are replaced in place,
                // keeping list order.
                val listIterator = list.listIterator();
                while (listIterator.hasNext()) {
                    val persisted : PersistedEvent = listIterator.next();
                    if (map.containsKey(persisted.id)) {
                        val recordBuilder = persisted.record.toBuilder();
                        val eventId = persisted.id;
                        val entryIterator = map[eventId]!!.iterator();
                        while (entryIterator.hasNext()) {
                            val entry : MetadataEntry = entryIterator.next();
                            recordBuilder.a(entry.name, entry.value)
                        }
                        val record = recordBuilder.b();
                        // The rebuilt record keeps the original id and context.
                        listIterator.set(PersistedEvent(eventId, persisted.context, record))
                    }
                }
                return list
            }
        }
    }

    override fun attach(completer: FutureCompleter): Any {
        val work: WorkHandle = first as DeferredWork;
        // Completion of the work is forwarded to completer; second is returned unchanged as the
        // attached value.
        work.onCompletion(CompletionHandler(14, completer, work));
        return second
    }

    /**
     * first always hears the event before second.
     */
    override fun onEvent(event: Event) {
        (first as EventListener).onEvent(event);
        (second as EventListener).onEvent(event)
    }

    fun evaluate(s: String): Any {
        return ExpressionsRuntimeProvider.a(first as ExpressionsRuntimeProvider, second as ErrorCollector, s)
    }

    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val store = (first as UploadWorker).eventStore as EventStore;
                val ids = second as Iterable<*>;
                // An empty id collection skips the delete, avoiding a statement with an empty IN
                // list.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in ${EventStore.toIdList(ids)}";
                    store.openDatabase().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val worker = first as UploadWorker;
                // Each entry maps a transport name to a count of events dropped as INVALID_PAYLOD.
                for (entry in (second as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = LossReason.INVALID_PAYLOD;
                    val key = entry.key as String
                    (worker.healthStore as EventStore).recordEventLoss(count, reason, key)
                }
                return null
            }
        }
    }

    override fun measure(rangeScope: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult {
        return TextLinkScope.a(first as TextLinkScope, second as AnnotatedString.Range, rangeScope)
    }

    override fun onComplete(task: Task<*>) {
        // The review flow launches only for a task that satisfies i; otherwise nothing happens.
        if (task.i()) {
            val reviewManager = (first as ReviewLauncher).reviewManager.value as ReviewManager;
            reviewManager.launchReviewFlow(second as Activity, task.g() as ReviewInfo)
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        // After consent info updates, the form is loaded and shown only if needed, with second
        // notified on dismissal.
        val listener = ConsentDismissListener(1, second as Function0<*>);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(first as MainActivity, listener)
    }

    /**
     * The flag is set before logging so the reward is recorded even if logging throws.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (first as Ref.BooleanRef).element = true;
        (second as AdManager).funnel.logStage(AdFormat.REWARDED, AdEvent.COMPLETED, null)
    }

    override fun onWaitFinished() {
        Ye.a(first as Ye, second as M9)
    }
}
