/*
 * Implements several flow operators in one collector: kind selects the behaviour and decides what
 * the two stored arguments are cast to. ThemeFlow uses kinds 0 and 2 to turn stored preferences
 * into favourite themes or an install guide. The other kinds forward, filter, skip, stop or start
 * sharing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme.cache

import androidx.datastore.preferences.core.Preferences
import com.miui.xiaomi.themess.data.local.FavoriteThemeSnapshot
import com.miui.xiaomi.themess.domain.model.Theme
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import java.io.Serializable
import kotlin.jvm.internal.Ref
import mapping.toInstallGuide

// Collector whose behaviour is selected by [kind]
internal class FlowTransformCollector(private val downstream: Any?, private val captured: Any?, private val kind: Int) : FlowCollector<Any?>
{
    constructor(captured: Serializable, downstream: FlowCollector<Any?>, kind: Int) : this(downstream, captured, kind)

    // Stores the first value matching the predicate and aborts the flow
    constructor(result: Ref.ObjectRef<Any?>, predicate: suspend (Any?) -> Boolean) : this(predicate, result, 6)

    // Forwards values while the predicate holds
    constructor(predicate: suspend (Any?) -> Boolean, downstream: FlowCollector<Any?>) : this(downstream, predicate, 5)

    override suspend fun emit(value: Any?)
    {
        when (kind)
        {

            0 -> {
                (downstream as FlowCollector<Any?>).emit(
                    (captured as FavoritesRepository).parseFavorites((value as Preferences)[FavoritesRepository.favoritesKey]).map { snapshot: FavoriteThemeSnapshot ->
                        snapshot.toTheme()
                    })
                return
            }

            // Emits true when any theme in the list has an id equal to captured, so captured "a"
            // with ids [b, a] gives true, and an empty list gives false.
            1 -> {
                (downstream as FlowCollector<Any?>).emit(
                    (value as List<Theme>).any { theme: Theme -> theme.id == captured })
                return
            }

            2 -> {
                val guideJson = (value as Preferences)[InstallGuideCache.guideKey]
                val installGuide = if (guideJson == null) {
                    null
                } else {
                    // A guide that fails to decode or map is reported as null, the same as a
                    // missing one, instead of ending the flow.
                    runCatching {
                        (captured as InstallGuideCache).adapter.fromJson(guideJson)?.toInstallGuide()
                    }.getOrNull()
                }
                (downstream as FlowCollector<Any?>).emit(installGuide)
                return
            }

            // Records any failure thrown by the downstream collector, then rethrows it unchanged.
            3 -> try
            {
                (downstream as FlowCollector<Any?>).emit(value)
            }
            catch (e: Throwable)
            {
                (captured as Ref.ObjectRef<Throwable?>).element = e
                throw e
            }

            4 ->
            {
                var intRef = captured as Ref.IntRef
                // Values are dropped while the counter is below 1, and each dropped value raises
                // it. Starting from 0, values x, y, z give just y, z.
                if (intRef.element >= 1)
                {

                    (downstream as FlowCollector<Any?>).emit(value)

                }
                else
                {
                    intRef.element++
                }
            }

            5 ->
            {
                if ((captured as suspend (Any?) -> Boolean)(value))
                {
                    (downstream as FlowCollector<Any?>).emit(value)
                }
                else
                {
                    // The first failing value ends collection, and the exception carries this
                    // collector as its owner.
                    throw AbortFlowException(this)
                }
            }

            6 ->
            {
                // Values that fail the predicate are ignored. The first match is stored and
                // collection stops; with no match the result is left untouched.
                if ((downstream as suspend (Any?) -> Boolean)(value))
                {
                    (captured as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }

            else -> startOnFirstSubscriber((value as Number).toInt())
        }
    }

    suspend fun startOnFirstSubscriber(subscriptionCount: Int)
    {
        var booleanRef: Ref.BooleanRef
        // Counts of zero or below do nothing. The flag is never reset, so counts 0, 1, 2, 0, 1
        // send START only once, at the first 1.
        if (subscriptionCount > 0)
        {
            booleanRef = captured as Ref.BooleanRef
            if (booleanRef.element)
            {
                return
            }

            booleanRef.element = true
            (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
        }
    }
}
