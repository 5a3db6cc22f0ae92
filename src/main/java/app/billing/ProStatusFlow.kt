package app.billing

import androidx.datastore.preferences.core.Preferences
import app.theme.cache.FlowTransformCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ProStatusFlow(
    private val source: Flow<Preferences>,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> source.collect(MappingCollector(collector, 0))
            1 -> source.collect(MappingCollector(collector, 1))
            2 -> source.collect(MappingCollector(collector, 2))
            3 -> source.collect(MappingCollector(collector, 3))
            4 -> source.collect(MappingCollector(collector, 4))
            else -> {
                val captured = Ref.IntRef()
                source.collect(
                    FlowTransformCollector(
                        captured = captured,
                        downstream = collector,
                        kind = 4
                    )
                )
            }
        }
    }
}
