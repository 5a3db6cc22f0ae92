/*
 * Bundles several unrelated callbacks into one no-argument function object. invoke switches on the
 * type code and casts target and arg to whatever that branch needs, so pairing a code with the
 * wrong objects throws ClassCastException. Branches 0 and 1 report an ad show failure, 2 to 4 and
 * the fallback pass a UI value's field to a string callback, 5 and 6 return a built object, and 8
 * drives a window controller. Every branch except 5 and 6 returns Unit.
 */
package app.ads

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.view.C_2
import androidx.core.view.E0_2
import androidx.core.view.F0_2
import androidx.core.view.G0_2
import app.functional.SwitchFunction
import app.ui.compose.NavItem
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeCategory

class AdCallbackTask(
    private val type: Int,
    private val target: Any,
    private val arg: Any
) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                (target as AdMobAdManager).funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.SHOW_FAILED, "activity not ready")
                (arg as () -> Unit).invoke()
                return Unit
            }
            1 -> {
                (target as AdMobAdManager).funnel.logStage(AdFormat.REWARDED, AdEvent.SHOW_FAILED, "activity not ready")
                (arg as (Boolean) -> Unit).invoke(false)
                return Unit
            }
            2 -> {
                val cat = arg as ThemeCategory
                (target as (String, String) -> Unit).invoke(cat.id, cat.name)
                return Unit
            }
            3 -> {
                (target as (String) -> Unit).invoke((arg as NavItem).route)
                return Unit
            }
            4 -> {
                (target as (String) -> Unit).invoke((arg as Theme).id)
                return Unit
            }
            5 -> {
                val serializer = target as c6.y_2
                var descriptor: c6.c0_2? = serializer.b
                // A new object is built only when serializer.b is null, from arg plus one k call
                // per entry of a_5 in entry order; otherwise the existing one is returned
                // unchanged.
                if (descriptor == null) {
                    val values = serializer.a_5
                    descriptor = c6.x(arg as String, values.size)
                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                }
                return descriptor
            }
            6 -> {
                // Maps each accepted name to its element index, inserted in element order.
                val map = LinkedHashMap<String, Int>()
                val json = arg as d6.c_2
                val descriptor = target as a6.g_2
                val isCasefoldKind = json.a.m && descriptor.h() == a6.j.e

                val strategy = e6.q_2.l(descriptor, json)

                val size = descriptor.d()

                for (i in 0 until size) {
                    val tags = descriptor.f(i).filterIsInstance<d6.t_2>()
                    val tag = h4.s_2.W0(tags) as d6.t_2?
                    val namesList = tag?.names()

                    if (namesList != null) {
                        for (unmatched in namesList) {
                            // With isCasefoldKind, alternative names are lowercased too, so
                            // "Color" is registered as "color" for index i.
                            val name = if (isCasefoldKind) unmatched.lowercase() else unmatched
                            e6.q_2.c(map, descriptor, name, i)
                        }
                    }

                    // The element's own name is added lowercased when names are matched
                    // case-insensitively, else as the naming strategy writes it, if one is set.
                    val id = if (isCasefoldKind) descriptor.e(i).lowercase() else strategy?.serialNameForJson(descriptor, i, descriptor.e(i))
                    if (id != null) {
                        e6.q_2.c(map, descriptor, id, i)
                    }
                }

                // An element with no names and no strategy adds nothing, and an empty result is
                // replaced by the shared emptyMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            8 -> {
                val v = target as View
                // A view whose context is not an Activity, or an activity with no window, ends the
                // task with no effect.
                val activity = v.context as? Activity ?: return Unit
                val win = activity.window ?: return Unit
                val keyboardController = C_2(v)

                // API 35+ uses G0_2 with 1, 30 to 34 E0_2 with 1, 26 to 29 F0_2 with 0, older
                // levels E0_2 with 0.
                val controllerCompat: b2.a_2 = when {
                    Build.VERSION.SDK_INT >= 35 ->
                        G0_2(win, keyboardController, 1)

                    Build.VERSION.SDK_INT >= 30 ->
                        E0_2(win, keyboardController, 1)

                    Build.VERSION.SDK_INT >= 26 ->
                        F0_2(
                            win,
                            keyboardController,
                            0
                        )

                    else ->
                        E0_2(win, keyboardController, 0)
                }

                val state = arg as State<Boolean?>
                // Both calls get the inverted state, so true passes false to V and U; a null state
                // value throws NullPointerException.
                controllerCompat.V(!state.value!!)
                controllerCompat.U(!state.value!!)
                return Unit
            }
            else -> {
                (target as (String?) -> Unit).invoke((arg as MutableState<String?>).value)
                return Unit
            }
        }
    }
}
