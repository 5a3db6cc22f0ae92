/*
 * Decides when scheduled work may run by combining seven watchers built on shared battery, storage
 * and network trackers. replaceWorkSpecs gives every watcher the current work and attaches this
 * tracker as its callback. The watchers then report through onConstraintMet and
 * onConstraintNotMet, and the met list is filtered so that an id reaches the callback only when no
 * watcher holds it back. All of this runs under one lock.
 */
package work.constraints;

import controllers.ConstraintWatcher;
import controllers.NetworkConditionWatcher;
import controllers.NetworkPolicyWatcher;
import controllers.TrackerConstraintWatcher;

import android.content.Context;

import androidx.work.Logger;

import trackers.BatteryChargingStateTracker;
import trackers.BatteryLevelTracker;
import trackers.NetworkStateTracker;
import trackers.StorageLevelTracker;
import trackers.TrackerSet;

import executor.WorkTaskExecutor;

import java.util.ArrayList;
import java.util.Collection;

public final class WorkConstraintsTracker {
    public static final String TAG;
    public final WorkConstraintsCallback callback;
    /**
     * Guards the watchers' lists and callbacks; Java monitors are reentrant, so onConstraintMet
     * can call isConstrained while already holding it.
     */
    public final Object lock;
    public final ConstraintWatcher[] trackers;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        TAG = tagWithPrefix;
    }

    public WorkConstraintsTracker(Context context, WorkTaskExecutor taskExecutor, WorkConstraintsCallback callback) {
        Context applicationContext = context.getApplicationContext();
        this.callback = callback;
        // The network state tracker feeds four of the seven watchers; each
        // TrackerConstraintWatcher also gets the int shown beside its tracker.
        this.trackers = new ConstraintWatcher[]{new TrackerConstraintWatcher(((BatteryChargingStateTracker) TrackerSet.getInstance(applicationContext, taskExecutor).batteryChargingTracker), 0), new TrackerConstraintWatcher(((BatteryLevelTracker) TrackerSet.getInstance(applicationContext, taskExecutor).batteryLevelTracker), 1), new TrackerConstraintWatcher(((StorageLevelTracker) TrackerSet.getInstance(applicationContext, taskExecutor).storageLevelTracker), 4), new TrackerConstraintWatcher(((NetworkStateTracker) TrackerSet.getInstance(applicationContext, taskExecutor).networkStateTracker), 2), new TrackerConstraintWatcher(((NetworkStateTracker) TrackerSet.getInstance(applicationContext, taskExecutor).networkStateTracker), 3), new NetworkConditionWatcher(((NetworkStateTracker) TrackerSet.getInstance(applicationContext, taskExecutor).networkStateTracker)), new NetworkPolicyWatcher(((NetworkStateTracker) TrackerSet.getInstance(applicationContext, taskExecutor).networkStateTracker))};
        this.lock = new Object();
    }

    public final boolean isConstrained(String workSpecId) {
        synchronized (this.lock) {
            for (ConstraintWatcher controller : this.trackers) {
                Object value = controller.currentValue;
                // A watcher holds an id back only when it has a non-null reading, isConstrained
                // accepts that reading and the id is in its list; a watcher with no reading yet is
                // skipped.
                if (value != null && controller.isConstrained(value) && controller.workSpecIds.contains(workSpecId)) {
                    String tag = TAG;
                    Logger.get().a(tag, "Work " + workSpecId + " constrained by " + controller.getClass().getSimpleName());
                    return false;
                }
            }
            // True means no watcher holds the id back, including when no watcher lists it.
            return true;
        }
    }

    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (this.lock) {
            // Every watcher is detached before any list changes and is reattached only after all
            // lists are replaced, so no watcher is attached while the lists are partly swapped.
            for (ConstraintWatcher controller : this.trackers) {
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            for (ConstraintWatcher controller : this.trackers) {
                controller.replace(workSpecs);
            }
            for (ConstraintWatcher controller : this.trackers) {
                // Attaches this tracker to any watcher whose callback is something else, passing
                // along that watcher's current reading.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    public final void resetTrackers() {
        synchronized (this.lock) {
            for (ConstraintWatcher controller : this.trackers) {
                ArrayList workSpecIds = controller.workSpecIds;
                // Watchers with empty lists are skipped, so removeListener runs only for watchers
                // that had ids.
                if (!workSpecIds.isEmpty()) {
                    workSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    /**
     * A watcher reports the ids whose condition it now sees met; only those that no other watcher
     * still holds back reach the callback.
     */
    public final void onConstraintMet(ArrayList workSpecIds) {
        synchronized (this.lock) {
            // For example, if a watcher reports [a, b] while the storage watcher still holds b
            // back, the callback gets [a]; the callback runs even when the filtered list is empty.
            ArrayList met = new ArrayList();
            for (Object workSpecId : workSpecIds) {
                if (isConstrained((String) workSpecId)) {
                    met.add(workSpecId);
                }
            }
            this.callback.onConstraintsMet(met);
        }
    }

    /**
     * A watcher reports the ids whose condition it no longer sees met; they reach the callback as
     * they are.
     */
    public final void onConstraintNotMet(ArrayList workSpecIds) {
        synchronized (this.lock) {
            // Runs under the lock as well, so an unmet report cannot interleave with a met report
            // or a list replacement.
            this.callback.onConstraintsUnmet(workSpecIds);
        }
    }
}
