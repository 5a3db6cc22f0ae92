package app.ads

class ScopeWorkCoroutine(
    private val processor: AdManager
) {
    suspend fun run() {
        // Suspends while collecting the subscription status flow into the collector.
        Q5.s_2.i(processor.proStatusStore.flow, SubscriptionCollector(processor, null))
    }
}
