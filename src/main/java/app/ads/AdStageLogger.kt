/*
 * Counts every format-and-stage pair in a shared thread-safe map and builds a numbered line for
 * each call. Only the stages in loggedStages are written to the crash reporter's Firebase log, but
 * every stage still advances its counter.
 */
package app.ads

import app.crash.CrashReporter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class AdStageLogger(private val crashReporter: CrashReporter) {
    private val stageCounters = ConcurrentHashMap<String, AtomicInteger>()

    fun logStage(format: AdFormat, stage: AdEvent, detail: String? = null) {
        val key = "${format.key}_${stage.key}"
        val stageIndex = stageCounters.getOrPut(key) { AtomicInteger(0) }.incrementAndGet()
        // For the third call with one key and detail "timeout" this gives "<key> #3 — timeout";
        // with no detail the dash part is left off.
        val logStr = detail?.let { "$key #$stageIndex — $it" } ?: "$key #$stageIndex"
        if (loggedStages.contains(stage)) {
            crashReporter.firebase.value?.log("[Ad] $logStr")
        }
    }

    companion object {
        private val loggedStages = setOf(
            AdEvent.SHOW_ATTEMPT,
            AdEvent.SHOW_FAILED,
            AdEvent.LOAD_FAILED,
            AdEvent.RETRY_EXHAUSTED,
            AdEvent.EXPIRED
        )
    }
}
