/*
 * Bundles many unrelated zero-argument computations into one function object, choosing the
 * computation by the integer `kind` given at construction. Each call to `invoke` casts the stored
 * `receiver` to the type that branch expects and returns a value built from it. Most branches
 * derive a fresh value on every call, but kind 7 clears the state it reads and kind 12 removes a
 * path from a shared registry. Any kind without its own branch falls through to treating the
 * receiver as a plain function.
 */
package app.functions

import reflection.LabeledComposables
import reflection.TextComposables
import reflection.ThemeDetailComponents
import reflection.ThemeDetailUiState
import reflection.ThemeDetailSource
import reflection.DetailState
import reflection.DetailSource
import reflection.ReflectedType
import reflection.ReflectedTypeParameter
import reflection.ReflectionUtils

import model.RememberedBoolean

import concurrent.DisposableHandle

import settings.ReportSettings

import datastore.FileRegistry

import android.content.Context

import androidx.compose.runtime.State
import androidx.lifecycle.U_2
import androidx.lifecycle.h0_2

import annotations.BuiltInAnnotation
import builtins.BuiltinsInstance
import connection.TlsConnection
import constants.ConstantPlaceholder
import constants.EnumConstant
import descriptors.CallableMember
import descriptors.FunctionMember
import descriptors.ScopesHolder
import javaannotations.AnnotationNames
import javaannotations.AnnotationTargetMapper
import javaannotations.RetentionAnnotation
import javaannotations.TargetAnnotation
import javamodel.ArrayArgument
import javamodel.EnumArgument
import javascope.PackageScope
import memberscope.DeclaredFunctionsScope
import memberscope.FakeOverrideCollector
import memberscope.LazyScope
import names.ClassRef
import names.SimpleName
import overriding.OverrideResolver
import platform.ContextFactory
import rendering.LockableProperty
import rendering.OptionsCustomizer
import rendering.Renderer
import rendering.RendererOptions
import resolver.ResolverComponents
import scopes.ScopeUtils
import standard.StandardFqNames
import support.Source
import support.SourceView
import utils.CollectionHelpers

import java.io.File
import java.lang.reflect.Modifier
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayList

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.z
import kotlin.properties.ObservableProperty

import navigation.NavController
import navigation.NavBackStackEntry
import navigation.GraphInflater
import navigation.RoutePattern

/**
 * The pair of `receiver` and `kind` must agree: a receiver of the wrong type only fails, with a
 * ClassCastException, when `invoke` runs.
 */
class ComputeFunction(
    val receiver: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Yields null rather than failing when the supplier is unset.
        0 -> (receiver as IndexedLambda).supplier?.invoke()
        1 -> ReflectionUtils.computeAnnotations((receiver as LabeledComposables).descriptor)
        2 -> TextComposables(receiver as ThemeDetailComponents)
        3 -> ThemeDetailUiState(receiver as ThemeDetailSource)
        4 -> DetailState(receiver as DetailSource)
        // Wraps each declared upper bound on its own, so a parameter with two bounds gives a list
        // of two ReflectedType values.
        5 -> (receiver as ReflectedTypeParameter).descriptor.upperBounds.map { bound ->
            ReflectedType(bound, null)
        }
        // Hashes a map entry by entry. Each entry adds the value hash XOR 127 times the key hash.
        // With key hash 2 and value hash 5, the entry adds 5 xor 254 = 251. Because addition is
        // order-free, iteration order does not change the result.
        6 -> (receiver as Map<String, Any>).entries.sumOf { e: Map.Entry<String, Any> ->
            val (key: String, value: Any) = e
            // Primitive and object arrays hash by content, so two equal-content arrays agree. The
            // Array<*> hash is shallow, so nested arrays still hash by identity.
            val h: Int = when (value) {
                is BooleanArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is Array<*> -> value.contentHashCode()
                else -> value.hashCode()
            }
            // The Int sum wraps silently on overflow instead of failing.
            h xor (key.hashCode() * 127)
        }
        7 -> {
            val h: BuiltinsInstance = receiver as BuiltinsInstance
            // The computation is single-use: the first call reads it and a later call finds null
            // and throws.
            val computation = h.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            // The computation runs before the field is cleared, so if it throws, the field stays
            // set and a retry runs it again.
            val value = computation.invoke()
            h.settingsComputation = null
            value
        }
        8 -> (receiver as ScopesHolder).scopeFactory(TypeRefiners.DEFAULT)
        9 -> (receiver as BuiltInAnnotation).builtIns.classByFqName(receiver.fqName).defaultType
        10 -> (receiver as RememberedBoolean).itemsLazy.value
        11 -> buildSet {
            val h: ReportSettings = receiver as ReportSettings
            // The global level always comes first. Duplicate strings collapse in the set. A global
            // description of "warn" with a migration description of "strict" gives "warn" and
            // "under-migration:strict".
            add(h.globalLevel.description)
            h.migrationLevel?.let { migration -> add("under-migration:${migration.description}") }
            h.levelsByAnnotation.forEach { (key, value) ->
                add("@$key:${value.description}")
            }
        }.toTypedArray()
        12 -> {
            val receiver2: File = receiver as File

            // The shared collection is only changed while holding `FileRegistry.lock`, so
            // concurrent updates to it do not interleave.
            synchronized(FileRegistry.lock) {
                FileRegistry.activeFiles.remove(receiver2.absolutePath)
            }

            Unit // The value is meaningless
        }
        13 -> { // disposer for DisposableHandle
            (receiver as DisposableHandle).dispose()
        }
        // Produces a one-entry map only for an enum argument whose name is found in
        // `retentionsByName`. Any other argument, or an unknown name, gives an empty map.
        14 -> (receiver as RetentionAnnotation).argument.let { h ->
            val a: EnumArgument? = h as? EnumArgument
            val enumConstant: EnumConstant? = a?.let { argument ->
                val retention = AnnotationTargetMapper.retentionsByName[SimpleName.identifier(argument.enumValue.name).asString()]
                retention?.let { level ->
                    EnumConstant(
                        ClassRef.topLevel(StandardFqNames.annotationRetention),
                        SimpleName.identifier(level.name),
                    )
                }
            }
            enumConstant?.let { mapOf(AnnotationNames.retentionValue to it) } ?: emptyMap()
        }
        // Accepts either an array of targets or a single enum target. Any other argument, or a
        // null mapping, gives an empty map.
        15 -> (receiver as TargetAnnotation).argument.let { h ->
            when (h) {
                is ArrayArgument -> AnnotationTargetMapper.mapTargetArguments(h.elements)
                is EnumArgument -> AnnotationTargetMapper.mapTargetArguments(listOf(h))
                else -> null
            }?.let { mapOf(AnnotationNames.allowedTargets to it) } ?: emptyMap()

        }
        // Builds one scope per binary part class and drops parts that yield null. The remaining
        // list then goes through `nonEmptyScopes` before becoming an array.
        16 -> (receiver as PackageScope).fragment.binaryClasses.values.mapNotNull { partClass ->
            val h: PackageScope = receiver
            (h.context.components as ResolverComponents).descriptorResolver.createPackagePartScope(h.fragment, partClass)
        }.let { ScopeUtils.nonEmptyScopes(it) }.toTypedArray()
        17 -> {
            val h: File = (receiver as FileProducer).invoke() as File
            // The extension must be exactly "preferences_pb". "a.preferences_pb" passes, while
            // "a.pb" or a name with no dot (extension "") throws IllegalStateException.
            check(h.name.substringAfterLast('.', "") == "preferences_pb") {
                "File extension for file: $h does not match required extension for Preferences file: preferences_pb"
            }
            h.absoluteFile
        }
        18 -> U_2.i(receiver as h0_2)
        19 -> {
            val customizer = OptionsCustomizer.DEFAULT
            val renderer = receiver as Renderer
            val options = renderer.options
            val copy = RendererOptions()
            // Copies each instance field that holds an ObservableProperty into a fresh options
            // object. The value is read through a property reference built from the field name. It
            // is then rewrapped in a LockableProperty bound to the copy.
            for (field in RendererOptions::class.java.declaredFields) {
                if ((field.modifiers and Modifier.STATIC) == 0) {
                    field.isAccessible = true
                    val property = field.get(options) as? ObservableProperty<*>
                    if (property != null) {
                        field.name.startsWith("is")
                        val value = property.getValue(
                            options,
                            z(RendererOptions::class, field.name, "get" + field.name.replaceFirstChar { it.uppercaseChar() })
                        )
                        field.set(copy, LockableProperty(value, copy))
                    }
                }
            }
            // The customizer runs before locking, so its changes go into the copy. The original
            // renderer's options are left untouched.
            customizer.invoke(copy)
            copy.locked = true
            Renderer(copy)
        }
        20 ->
            (receiver as TlsConnection).handshake!!.peerCertificates.map { c: Certificate ->
                c as X509Certificate
            }
        21 -> (receiver as Source).let(::SourceView)
        22 -> (receiver as types.TypeProjection).type
        23 -> {
            receiver as ConstantPlaceholder
            throw NullPointerException()
        }
        24 -> {
            receiver as NavController
            GraphInflater()
        }
        25 -> (receiver as String).let(::RoutePattern)
        26 -> ContextFactory.create(receiver as Context)
        // Keeps only back-stack entries whose destination navigator is "composable", preserving
        // their order.
        27 -> (receiver as State<List<NavBackStackEntry>>).value.filter { e ->
            e.destination.navigatorName == "composable"
        }
        28 -> {
            // Returns the declared functions followed by the fake overrides inherited from
            // supertypes.
            val h: DeclaredFunctionsScope = receiver as DeclaredFunctionsScope
            val declared = h.computeDeclaredFunctions()
            val overrides = ArrayList<Any?>(3)
            val containingClass = h.containingClass

            // Supertype callables are grouped by name and then by whether they are functions. Only
            // function groups receive same-named declared functions as possible overriders.
            // Non-function groups get an empty list.
            containingClass.typeConstructor.supertypes.flatMap { type ->
                type.memberScope.getContributedDescriptors()
            }.filterIsInstance<CallableMember>()
                .groupBy { member ->
                    member.name
                }.forEach { (name, group) ->
                    group
                        .groupBy { member ->
                            member is FunctionMember
                        }.forEach { (isFunction, members) ->
                            OverrideResolver.DEFAULT.generateOverridesInGroup(
                                name,
                                members,
                                if (isFunction) declared.filter { function -> function.name == name } else emptyList(),
                                containingClass,
                                FakeOverrideCollector(overrides, h)
                            )
                        }
                }

            (declared + CollectionHelpers.compact(overrides))
        }
        else -> (receiver as () -> Any?).invoke().let { scope ->
            if (scope is LazyScope) scope.actualScope
            else scope
        }
    }
}
