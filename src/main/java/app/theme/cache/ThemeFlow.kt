/*
 * Implements several flows in one class, chosen by kind: decoding preferences, running a start
 * action before a source, or combining five flows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme.cache

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.internal.SafeCollector

class ThemeFlow(private var kind: Int, private var upstream: Any?, private var argument: Any?) : Flow<Any?>
{
    override suspend fun collect(collector: FlowCollector<Any?>)
    {
        when (kind)
        {
            0 ->
            {
                (upstream as Flow<Any?>).collect(FlowTransformCollector( collector, argument,0))
                return
            }
            1 ->
            {
                (upstream as Flow<Any?>).collect(FlowTransformCollector( collector, argument,2))
            }
            2 ->
            {
                // Runs the start action on a safe collector before collecting the source
                val safeCollector = SafeCollector(collector, currentCoroutineContext())
                // The start action's emissions go through SafeCollector, which checks that they
                // stay in the collecting context. releaseIntercepted runs even if the action
                // throws, and the source is collected only after the action finishes.
                try
                {
                    (upstream as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                }
                finally
                {
                    safeCollector.releaseIntercepted()
                }
                (argument as Flow<Any?>).collect(collector)
            }
            else ->
            {
                // Upstream must hold at least five flows. Nothing is emitted until each flow has
                // emitted once; after that, every new value from any of them re-runs the transform
                // with the latest five.
                coroutineScope()
                {
                    combine(*(upstream as Array<Flow<Any?>>)) { (argument as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(it[0], it[1], it[2], it[3], it[4]) }.collect(
                        collector
                    )
                }
            }
        }
    }
}
