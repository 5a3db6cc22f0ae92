package app.ads;

import android.os.Handler;
import android.os.SystemClock;

import app.apiclient.ClientInfo;
import app.apiclient.ClientKey;
import app.apiclient.ClientRegistry;
import app.apiclient.ServiceMessage;
import app.connection.ErrorDetail;
import app.dispatch.DispatchTask;
import app.functions.Function0;
import app.helpers.Coroutines;
import app.tasks.CompleteListener;
import app.tasks.ResultTask;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Serves two roles chosen by constructor: retry scheduling on a Handler, or completion telemetry
 * for a registered client.
 */
public final class ConnectionRetryListener implements CompleteListener {
   public final long baseDelayMs;
   // Either a Handler (retry scheduling) or a ClientRegistry (telemetry reporting)
   public final Object client;
   // Either the pending DispatchTask or the ClientKey of the reporting client
   public Object pendingCallback;
   public int retryCount;
   public final long timeoutMs;

   /**
    * Telemetry role: retryCount carries the method id reported in events, and baseDelayMs and
    * timeoutMs carry start wall time and start elapsed realtime.
    */
   public ConnectionRetryListener(ClientRegistry clientRegistry, int retryCount, ClientKey clientKey, long baseDelayMs, long timeoutMs) {
      this.client = clientRegistry;
      this.retryCount = retryCount;
      this.pendingCallback = clientKey;
      this.baseDelayMs = baseDelayMs;
      this.timeoutMs = timeoutMs;
   }

   /**
    * Returns the configuration only when telemetry is enabled, the id i passes the allow or deny
    * list, and the client is under its call limit; otherwise null means skip reporting.
    */
   public static com.google.android.gms.common.internal.g_2 getTelemetryForService(ClientInfo clientInfo, com.google.android.gms.common.internal.f_2 telemetryClient, int i) {
      com.google.android.gms.common.internal.g_2 telemetryConfiguration = telemetryClient.getTelemetryConfiguration();

      if (telemetryConfiguration != null && telemetryConfiguration.c) {
         int[] allowList = telemetryConfiguration.e;

         // An allow list takes precedence; the deny list is consulted only when no allow list
         // exists.
         if (allowList != null) {
            boolean found = false;

            for (int id : allowList) {
               if (id == i) {
                  found = true;
                  break;
               }
            }

            if (!found) return null;

         } else {
            int[] denyList = telemetryConfiguration.g;

            if (denyList != null) {
               for (int id : denyList) {
                  if (id == i) return null;
               }
            }
         }

         // Stops reporting once this client's call count reaches the configured maximum.
         if (clientInfo.callCount >= telemetryConfiguration.f) {
            return null;
         }

         return telemetryConfiguration;
      }

      return null;
   }

   /**
    * Retry role only: the cast assumes pendingCallback holds a DispatchTask.
    */
   public void cancelPending() {
      DispatchTask runnable = (DispatchTask) this.pendingCallback;
      if (runnable != null) {
         ((Handler) client).removeCallbacks(runnable);
      }
      this.pendingCallback = null;
   }

   /**
    * Cancels any queued retry and restores the full retry budget.
    */
   public void reset() {
      this.cancelPending();
      this.retryCount = 0;
   }

   /**
    * Allows at most two retries and never queues a second one while one is pending; returns false
    * when the retry is refused.
    */
   public boolean scheduleRetry(Function0 task) {
      if ((DispatchTask) this.pendingCallback == null) {
         int attempts = this.retryCount;
         if (attempts < 2) {
            // Delay doubles per attempt, e.g. a base of 1000 ms gives 1000 then 2000, passed with
            // timeoutMs to backoffDelay.
            long backoffDelay = Coroutines.backoffDelay(this.baseDelayMs << attempts, this.timeoutMs);
            this.retryCount++;
            DispatchTask runnable = new DispatchTask(2, this, task);
            this.pendingCallback = runnable;
            ((Handler) this.client).postDelayed(runnable, backoffDelay);
            return true;
         }
      }
      return false;
   }

   @Override
   public void onComplete(Task task) {
      // Reports nothing unless the registry is active and the global options permit it.
      if (((ClientRegistry) client).isActive()) {
         com.google.android.gms.common.internal.o_2 options = (com.google.android.gms.common.internal.o_2) com.google.android.gms.common.internal.n_2.b().b;
         if (options == null || options.c) {
            ClientRegistry clientRegistry = (ClientRegistry) client;
            ClientKey clientKey = (ClientKey) this.pendingCallback;
            ClientInfo clientInfo = (ClientInfo) clientRegistry.clients.get(clientKey);
            if (clientInfo != null) {
               com.google.android.gms.common.api.c_2 apiClient = clientInfo.client;
               if (apiClient instanceof com.google.android.gms.common.internal.f_2) {
                  com.google.android.gms.common.internal.f_2 telemetryClient = (com.google.android.gms.common.internal.f_2) apiClient;
                  // A positive baseDelayMs means a start time was recorded, which timing fields
                  // require.
                  boolean includeTiming = this.baseDelayMs > 0L;
                  int gCoreServiceId = telemetryClient.getGCoreServiceId();
                  int mode;
                  int intervalMs;
                  int maxCallCount;
                  if (options != null) {
                     includeTiming &= options.d;
                     intervalMs = options.e;
                     maxCallCount = options.f;
                     mode = options.b;
                     if (telemetryClient.hasConnectionInfo() && !telemetryClient.isConnecting()) {
                        // Per-service configuration, when available, overrides the timing flag and
                        // call limit, and a null result suppresses the event.
                        com.google.android.gms.common.internal.g_2 telemetryForService = getTelemetryForService(clientInfo, telemetryClient, this.retryCount);
                        if (telemetryForService == null) {
                           return;
                        }
                        includeTiming = telemetryForService.d && this.baseDelayMs > 0L;
                        maxCallCount = telemetryForService.f;
                     }
                  } else {
                     // Defaults used when no global options exist: mode 0, 100 calls, 5000 ms
                     // interval.
                     mode = 0;
                     maxCallCount = 100;
                     intervalMs = 5000;
                  }
                  int statusCode;
                  int errorCode;
                  // Status codes: 0 success, 100 cancelled, 101 failure without an ApiException;
                  // errorCode is -1 when no detail exists.
                  if (task.i()) {
                     statusCode = 0;
                     errorCode = 0;
                  } else if (!((ResultTask) task).cancelled) {
                     Exception exception = task.f();
                     if (!(exception instanceof ApiException)) {
                        statusCode = 101;
                        errorCode = -1;
                     } else {
                        Status status = ((ApiException) exception).getStatus();
                        statusCode = status.b;
                        ErrorDetail detail = status.e;
                        if (detail != null) {
                           errorCode = detail.code;
                        } else {
                           errorCode = -1;
                        }
                     }
                  } else {
                     statusCode = 100;
                     errorCode = -1;
                  }
                  long startTime;
                  long currentTimeMillis;
                  int elapsedMs;
                  // Without timing, times are zero and duration is -1 so the event carries no
                  // timing.
                  if (includeTiming) {
                     startTime = this.baseDelayMs;
                     currentTimeMillis = System.currentTimeMillis();
                     // Duration from the elapsed realtime stored at start, which is immune to wall
                     // clock changes.
                     elapsedMs = (int) (SystemClock.elapsedRealtime() - this.timeoutMs);
                  } else {
                     startTime = 0L;
                     currentTimeMillis = 0L;
                     elapsedMs = -1;
                  }
                  com.google.android.gms.common.internal.m_2 event = new com.google.android.gms.common.internal.m_2(this.retryCount,
                        statusCode, errorCode, startTime, currentTimeMillis, null, null, gCoreServiceId, elapsedMs);
                  ServiceMessage message = new ServiceMessage(event, mode, intervalMs, maxCallCount);
                  Handler handler = clientRegistry.handler;
                  // Message code 18 hands the event to the registry handler for sending.
                  handler.sendMessage(handler.obtainMessage(18, message));
               }
            }
         }
      }
   }

   /**
    * Retry role: retries are bounded to 120000 ms through backoffDelay.
    */
   public ConnectionRetryListener(Handler handler, long baseDelayMs) {
      this.client = handler;
      this.baseDelayMs = baseDelayMs;
      this.timeoutMs = 120000L;
   }
}
