/*
 * One function class whose behaviour is chosen by caseId: invoke casts the captured target and the
 * argument to the types that case expects and runs one small action, such as calling a stored
 * function, adding elements to descriptors, rendering self-references, purging preferences or
 * wiring a database. Each caseId must be paired with a target of the matching type, or the casts
 * throw ClassCastException. The class holds no state beyond its two constructor values.
 */
package app.functional

import android.util.Log
import androidx.datastore.core.CorruptionException
import app.ads.AdContainer
import app.builtins.GeneratedDescriptor
import app.builtins.TripleCodec
import app.builtins.TypeElementSerializer
import app.descriptors.ClassDescriptorBuilder
import app.descriptors.Descriptor
import app.descriptors.DescriptorImpl
import app.descriptors.PolymorphicKinds
import app.helpers.Helpers
import app.prefs.MutablePrefs
import app.prefs.PrefKey
import app.reflect.TypeProjection
import app.room.DatabaseConfig
import app.room.DatabaseFactory
import app.room.RoomHost
import app.serialization.PolymorphicClassSerializer
import app.sessions.SessionRecord
import app.sessions.SessionStore
import app.sqlite.SqlDatabase
import app.state.PrefsPurger
import app.text.IndexedLookup
import coil.disk.DiskLruCache
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import java.io.IOException

class SwitchFunction(val target: Any?, val caseId: Int) : (Any?) -> Any? {

    /**
     * Wraps a no-argument function as case 0, so invoking it calls action and ignores the
     * argument.
     */
    constructor(action: Function0<*>) : this(action, 0)

    override fun invoke(p1: Any?): Any? {
        // Any caseId outside 0 to 17, negative ones included, reaches the else branch, which
        // expects a CorruptionException argument.
        when (caseId) {
            0 -> return (target as Function0<*>)()
            1 -> return (target as IndexedLookup).valueAt(p1 as Int)
            // True when the argument theme's id differs from the captured theme's id, so the
            // result can drop the captured theme from a list.
            2 -> return (p1 as Theme).id != (target as Theme).id
            3 -> {
                val serialDescriptor = p1 as ClassDescriptorBuilder
                // Elements are added in call order, so "type" becomes element 0 and "value"
                // becomes element 1.
                serialDescriptor.element("type", TypeElementSerializer.descriptor)

                val valueDescriptor =
                    Helpers.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (target as PolymorphicClassSerializer).baseClass.className() + '>',
                        PolymorphicKinds.OPEN,
                        emptyArray<Descriptor>()
                    )
                serialDescriptor.element("value", valueDescriptor)

                return Unit
            }
            4 -> return (target as AdContainer).container
            5 -> {
                val isVisible = p1 as Boolean
                val viewModel = target as ThemeDetailViewModel
                // Becoming visible flushes the pending event, and becoming hidden discards it by
                // nulling the field.
                if (isVisible) {
                    viewModel.flushPendingEvent()
                } else {
                    viewModel.pendingEvent = null
                }
                return Unit
            }
            6 -> {
                val index = p1 as Int
                val descriptor = target as DescriptorImpl
                // For index 0 with name id and serial name kotlin.String, the result is "id:
                // kotlin.String"; an out-of-range index throws.
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            7 -> return Unit
            8 -> {
                val index = p1 as Int
                val descriptor = target as GeneratedDescriptor
                // Renders the same way as case 6, but the element descriptor comes from
                // elementDescriptor(index).
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptor(index).serialName
            }
            9 -> {
                val serialDescriptor = p1 as ClassDescriptorBuilder
                val pairDescriptor = target as TripleCodec
                // The call order fixes element indices 0, 1 and 2 for first, second and third.
                serialDescriptor.element("first", pairDescriptor.firstSerializer.descriptor)
                serialDescriptor.element("second", pairDescriptor.secondSerializer.descriptor)
                serialDescriptor.element("third", pairDescriptor.thirdSerializer.descriptor)
                return Unit
            }
            10 -> return DiskLruCache.a(target as DiskLruCache, p1 as IOException)
            // A fixed marker replaces an element that is the collection itself, so rendering a
            // self-containing collection does not recurse without end.
            11 -> return if (p1 === target) "(this Collection)" else p1.toString()
            12 -> {
                val mapEntry = p1 as Map.Entry<*, *>
                val thisRef = target

                return buildString {
                    // Key and value are checked by identity separately, so an entry with the map
                    // as key and 1 as value renders as "(this Map)=1"; a null key or value renders
                    // as null.
                    append(if (mapEntry.key === thisRef) "(this Map)" else mapEntry.key.toString())
                    append('=')
                    append(if (mapEntry.value !== thisRef) mapEntry.value.toString() else "(this Map)")
                }
            }
            13 -> {
                (target as Function0<*>)()
                return Unit
            }
            14 -> {
                val arg = p1 as TypeProjection
                // A null variance renders as "*" without reading the type.
                val variance = arg.variance ?: return "*"

                var typeString = arg.type.toString()

                // Ordinal 0 leaves the type bare, 1 prefixes in and 2 prefixes out, so ordinal 2
                // on a type rendering as List<String> gives "out List<String>".
                when (variance.ordinal) {
                    0 -> {
                    }
                    1 -> typeString = "in $typeString"
                    2 -> typeString = "out $typeString"
                    else -> throw NoWhenBranchMatchedException()
                }

                return typeString
            }
            15 -> {
                val editor = p1 as MutablePrefs
                val purger = target as PrefsPurger
                var keptCount = 0L

                // Only Set-valued prefs are examined; each is kept as a set holding just today's
                // key if it already contains it, otherwise removed. The day key is computed once,
                // so every entry is judged against the same day.
                val today = purger.dayKey(System.currentTimeMillis())
                for (entry in editor.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PrefKey
                        val ids = entry.value as Set<*>
                        if (ids.contains(today)) {
                            editor.set(key, java.util.Set.of(today))
                            keptCount += 1L
                            continue
                        }
                        editor.remove(key)
                    }
                }

                // If three set prefs exist and two contain today's key, the count key stores 2;
                // with none kept, the key is removed rather than set to 0.
                val payloadKey = PrefsPurger.COUNT_KEY

                if (keptCount == 0L) editor.remove(payloadKey)
                else editor.set(payloadKey, keptCount)

                return null
            }
            16 -> {
                val db = p1 as SqlDatabase
                (target as RoomHost).database = db
                return Unit
            }
            17 -> {
                val config = p1 as DatabaseConfig
                // Builds the database from the configuration through the factory and returns it.
                return (target as DatabaseFactory).create(config)
            }
            else -> {
                val exception = p1 as CorruptionException
                // Logs the corruption, then returns a new record whose first field comes from the
                // store's generator called with null and whose other two fields are null.
                Log.w(
                    "FirebaseSessions",
                    "CorruptionException in session data DataStore",
                    exception
                )
                val store = target as SessionStore
                return SessionRecord(store.generator.generate(null), null, null)
            }
        }
    }
}
