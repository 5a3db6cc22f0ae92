package app.delegate

import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.profileinstaller.ProfileInstallReceiver
import annotations.AnnotationSet
import boundary.BoundaryCasts
import com.google.android.gms.internal.ads.Kx
import com.google.android.gms.internal.ads.Lm
import com.google.android.gms.internal.ads.Ox
import com.google.android.gms.internal.ads.Vr
import com.google.android.gms.internal.ads.gv
import com.yandex.mobile.ads.impl.J3_2
import commands.ViewCommand
import common.StoredDescriptor
import common.StringJoins
import constants.ClassLiteral
import descriptors.CopyBuilder
import descriptors.DeclarationOwner
import descriptors.Descriptor
import descriptors.DescriptorContract
import descriptors.Visibility
import flow.ValueFlow
import flow.ValueFlows
import fragment.FragmentHost
import fragment.LaunchRecord
import header.DataArrayVisitor
import header.HeaderKind
import header.HeaderReader
import install.InstallCallback
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import loading.ClassLoading
import message.WebMessage
import metadata.MetadataVersion
import names.ClassIdentifier
import names.Identifier
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import packages.PackageFragment
import pager.PagerView
import reflect.ReflectClasses
import result.ResultCallback
import result.ResultData
import runnables.ViewRunnable
import scopes.OwnerScope
import state.FinalState
import state.ResetState
import state.State
import state.UnsetState
import state.VersionedState
import storage.StorageValues
import store.Registry
import support.Wrapper
import tasks.SuccessListener
import tasks.TaskOwner
import text.TextReplace
import types.TypeRef
import util.Handlers
import visitors.AnnotationArgumentVisitor
import visitors.ArrayArgumentVisitor

/**
 * Multi-purpose callback object: kind selects which cast of target each method uses, and each
 * method assumes target holds the type its kind implies; a mismatched kind fails with
 * ClassCastException.
 */
class Delegate : WebMessageListenerBoundaryInterface, CopyBuilder,
    InstallCallback, SuccessListener, DescriptorContract,
    ResultCallback, ViewCommand, AnnotationArgumentVisitor {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, flag: Boolean) : super() {
        this.kind = kind
        this.target = null
    }

    constructor(port: Wrapper, parent: Delegate) : super() {
        this.kind = 14
        this.target = parent
    }

    constructor(owner: TaskOwner) : super() {
        this.kind = 15
        this.target = owner
    }

    constructor(packageFragment: PackageFragment) : super() {
        this.kind = 18
        this.target = packageFragment
    }

    constructor(
        threadFactory: J3_2,
    ) : super() {
        this.kind = 24
        // Unbounded cached pool: zero core threads, each idle thread ends after 60 seconds, and
        // the synchronous queue hands every task straight to a thread, starting a new one when
        // none is free.
        this.target = ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(),
            threadFactory,
        )
    }

    constructor(key: Int) {
        this.kind = key
        // Kinds not listed here start with a null target.
        this.target = when (key) {
            10 -> ValueFlows.create(UnsetState.INSTANCE)
            12 -> Handlers.createAsync(Looper.getMainLooper())
            16 -> LinkedHashMap<Any?, Any?>()
            25 -> LinkedHashSet<Any?>()
            27 -> ArrayList<Any?>()
            else -> null
        }
    }

    fun currentState(): State {
        return (target as ValueFlow).value as State
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun requestViewFocus() {
        val view = target as View? ?: return

        // Non-text-editor views take the window's existing focus; editor views, or views in edit
        // mode, request focus themselves.
        var focusView: View? = if (
            !view.isInEditMode && !view.onCheckIsTextEditor()
        ) {
            view.rootView.findFocus()
        } else {
            view.requestFocus()
            view
        }

        // Without a focused view, the root content view is used as the fallback.
        if (focusView == null) {
            focusView = view.rootView.findViewById<View>(android.R.id.content)
        }

        // Posting defers the work until the view is attached and the window has focus; without
        // window focus nothing is posted.
        if (focusView != null && focusView.hasWindowFocus()) {
            focusView.post(ViewRunnable(focusView, 12))
        }
    }

    // Final states are kept; versioned states are only replaced by a newer version.
    fun updateState(newState: State) {
        // Lock-free retry loop: if another thread changes the value between the read and
        // compareAndSet, the merge is recomputed against the fresh value instead of overwriting
        // it.
        while (true) {
            val stateFlow = target as ValueFlow
            val current = stateFlow.value as State

            val next: State = when {
                // A reset or unset state accepts any new state, including an older version.
                current is ResetState || current == UnsetState.INSTANCE -> newState
                current is VersionedState ->
                    if (newState.version > current.version) newState else current
                // Once final, the state never changes, and compareAndSet then just writes back the
                // same value.
                current is FinalState -> current
                else -> throw NoWhenBranchMatchedException()
            }

            if (stateFlow.compareAndSet(current, next)) {
                return
            }
        }
    }

    override fun withParams(list: List<*>): CopyBuilder = this
    override fun withNoneOwner() = this
    override fun withNoneScope() = this
    override fun withNoneTarget() = this
    override fun withNoneLabel() = this
    override fun withNoneFlags() = this
    override fun withAnnotations(additionalAnnotations: AnnotationSet) = this
    override fun withOwnerScope(scope: OwnerScope) = this
    override fun withOwner(owner: DeclarationOwner) = this
    override fun withName(name: Identifier) = this
    override fun withVisibility(visibility: Visibility) = this
    override fun withType(type: TypeRef) = this
    override fun withNoneReceiver() = this
    override fun withNoneOverrides() = this

    override fun withModality(modality: Int): CopyBuilder {
        Vr.j(modality, "modality")
        return this
    }

    override fun reportInstallResult(code: Int, error: Serializable?) {
        val resultMessage: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are failures and logged as errors with the cause; all other codes,
        // including unknown ones with an empty message, are debug-logged.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", resultMessage, error as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultMessage)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun reportCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun buildDescriptor(): Descriptor = target as StoredDescriptor

    override fun setKind(kind: Int): CopyBuilder {
        Vr.j(kind, "kind")
        return this
    }

    override fun setAnnotationArgument(name: Identifier, value: Any?) {
        val argName = name.asString()
        val dest = target as HeaderReader

        // Each known argument name returns early; a value of the wrong type or an empty string is
        // ignored and leaves the existing field unchanged.
        if ("k" == argName) {
            if (value is Int) {
                // Unknown kind ids map to UNKNOWN instead of null.
                dest.kind = HeaderKind.byId.get(value) as HeaderKind? ?: HeaderKind.UNKNOWN
            }
            return
        }

        if ("mv" == argName) {
            if (value is IntArray) dest.metadataVersion = value
            return
        }

        if ("xs" == argName) {
            if (value is String && value.isNotEmpty()) dest.extraString = value
            return
        }

        if ("xi" == argName) {
            if (value is Int) dest.extraInt = value
            return
        }

        if ("pn" == argName && value is String && value.isNotEmpty()) {
            // no-op
        }
    }

    override fun onIgnoredValue(name: Identifier, value: ClassLiteral) {}
    override fun onIgnoredCall(d1: Identifier, name: ClassIdentifier, d2: Identifier) {}

    override fun findTypeAnnotation(name: ClassIdentifier, d: Identifier): AnnotationArgumentVisitor? = null

    override fun visitAnnotation(name: Identifier): ArrayArgumentVisitor? {
        val n = name.asString()
        // Only d1 and d2 arrays are read; index 0 or 1 tells the visitor which one it holds.
        return when {
            "d1" == n -> DataArrayVisitor(this, 0)
            "d2" == n -> DataArrayVisitor(this, 1)
            else -> null
        }
    }

    override fun onNoop() {}

    fun findJvmClass(
        classId: ClassIdentifier,
        jvmMetadataVersion: MetadataVersion,
    ): Wrapper? {
        val qualifiedName: String
        var className: String? =
            TextReplace.replaceChar('.', classId.relativeName().asText(), '$')
        // Classes in the root package take the bare name; otherwise the package is prefixed, e.g.
        // a.b plus Outer$Inner gives a.b.Outer$Inner.
        if (!classId.packageName().isRoot()) {
            val relativeName =
                className!!.toString()
            val packageName = classId.packageName().toString()
            qualifiedName = "$packageName.$relativeName"
            className = qualifiedName
        }

        val cls: Class<*>? =
            ClassLoading.tryLoad(target as ClassLoader?, className.toString())

        // Returns null when the class cannot be loaded or no runtime class can be made from it.
        return if (cls == null) {
            null
        } else {
            val runtimeClass = ReflectClasses.create(cls)
            if (runtimeClass == null) null else Wrapper(runtimeClass, 17)
        }
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ResultData
        val manager = target as FragmentHost
        // Launch records are consumed in order, one per result; an empty queue means no launch is
        // pending and the result is dropped with a warning.
        val record = manager.pendingLaunches.pollFirst() as LaunchRecord?
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
        } else {
            val store = manager.store
            val who = record.who
            val fragmentNode = store.findFragment(who)
            // The fragment may be gone by the time the result arrives, so results for unknown
            // fragments are only logged.
            if (fragmentNode == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            } else {
                val resultCode = activityResult.resultCode
                fragmentNode.onResult(record.requestCode, resultCode, activityResult.data)
            }
        }
    }

    // Handles startSession / finishSession messages posted from JavaScript.
    override fun onPostMessage(
        webView: WebView,
        boundaryMessage: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        jsReplyProxyHandler: InvocationHandler,
    ) {
        val messageBoundaryInterface =
            BoundaryCasts.castTo(WebMessageBoundaryInterface::class.java,
                boundaryMessage) as WebMessageBoundaryInterface

        val ports = messageBoundaryInterface.getPorts()
        val webMessagePorts =
            arrayOfNulls<Wrapper>(ports.size)

        for (i2 in ports.indices) {
            val port = Wrapper(10, false)
            port.value =
                BoundaryCasts.castTo(WebMessagePortBoundaryInterface::class.java,
                    ports[i2]) as WebMessagePortBoundaryInterface

            webMessagePorts[i2] = port
        }

        val webMessage: WebMessage? =
            if (Features.MESSAGE_PAYLOAD.isSupported()) {
                val pduBoundaryInterface =
                    BoundaryCasts.castTo(
                        WebMessagePayloadBoundaryInterface::class.java,
                        messageBoundaryInterface.getMessagePayload()
                    ) as WebMessagePayloadBoundaryInterface

                when (pduBoundaryInterface.getType()) {
                    0 -> WebMessage(
                        2,
                        pduBoundaryInterface.getAsString()
                    )
                    1 -> WebMessage(
                        pduBoundaryInterface.getAsArrayBuffer()
                    )
                    else -> null
                }
            } else {
                // Without payload support only string data exists, so it is wrapped as a string
                // message.
                WebMessage(
                    2,
                    messageBoundaryInterface.getData(),
                )
            }

        if (webMessage != null) {
            val iobi: IsomorphicObjectBoundaryInterface =
                BoundaryCasts.castTo(
                    JsReplyProxyBoundaryInterface::class.java,
                    jsReplyProxyHandler
                ) as JsReplyProxyBoundaryInterface

            // Resolving the reply proxy's peer ensures one peer per proxy object, created by the
            // factory on first use.
            val peer = iobi.getOrCreatePeer(
                PeerFactory(iobi, 0)
            ) as ReplyProxyPeer

            val sessionService = target as gv
            val dataType = webMessage.dataType
            // Only string payloads are accepted here; an ArrayBuffer or unknown payload throws
            // instead of being parsed.
            if (
                dataType != 0
            ) {
                val message = StringJoins.concat(
                    StringBuilder("Wrong data accessor type detected. "),
                    if (dataType != 0) (if (dataType != 1) "Unknown" else "ArrayBuffer") else "String",
                    " expected, but got ",
                    "String"
                )
                throw IllegalStateException(message)
            }

            val data = webMessage.payload as String
            try {
                val json = JSONObject(data)
                val method = json.getString("method")
                val adSessionId = json.getJSONObject("data").getString("adSessionId")
                // Any method other than startSession or finishSession is ignored.
                val isStart =
                    method == "startSession"
                val ox = sessionService.c as Ox
                if (isStart) {
                    ox.a(adSessionId)
                    return
                }
                if (method == "finishSession") {
                    val sessions = ox.d
                    val kx =
                        sessions.get(adSessionId) as Kx?
                    if (kx != null) {
                        kx.c()
                        sessions.remove(adSessionId)
                    }
                    return
                }
                return
            } catch (e2: JSONException) {
                Lm.l("Error parsing JS message in JavaScriptSessionService.",
                    e2)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // For this kind, target is a parent delegate whose own target is the task owner.
        val parentTarget = (target as Delegate).target
        val owner = parentTarget as TaskOwner
        owner.callback.onComplete()
    }

    override fun showPreviousPage(v: View) {
        val previousItem =
            (v as PagerView).getCurrentItem() - 1
        val viewPager = (target as Registry).pager as PagerView
        if (viewPager.inputEnabled) {
            viewPager.scrollTo(previousItem, true)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 holds its display text directly in target.
            6 -> target as String
            18 -> {
                val fragment = target as PackageFragment
                "$fragment: " + (StorageValues.read(fragment.partsValue, PackageFragment.properties[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }
}
