/*
 * Runs one of several small callbacks, picked by caseIndex, with two captured values that each
 * case casts to the types it needs. Case 0 hands a value and a CoroutineContext to
 * callUndeliveredElement. Case 1 gives an OwnedLock the owner of an OwnedWaiter and then unlocks
 * it. Cases 2 to 4 and the default case are composable bodies: they take the Composer from p2 and
 * the change flags from p3, and draw a theme grid row, the home grid, a section header or the
 * language dropdown items. Every case returns Unit.
 */
package app.ui.screens

import allthemes.HomeUiData
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import callbacks.callUndeliveredElement
import app.ui.compose.HomeSectionHeader
import components.ThemeGrid
import app.ui.compose.ThemeGridRow
import lambdas.ItemLambda
import presentation.more.LanguageOptions
import language.SelectionLambda
import locks.OwnedLock
import locks.OwnedWaiter
import spacing.VerticalSpacer
import kotlin.coroutines.CoroutineContext

/** Shared body of several small callbacks; [caseIndex] selects which one runs. */
class ThemeLambda(
  @JvmField val caseIndex: Int,
  @JvmField val capturedFirst: Any?,
  @JvmField val capturedSecond: Any?,
) : (Any?, Any?, Any?) -> Any? {
  /**
   * Selects case 2 and stores onItemClick in capturedFirst and items in capturedSecond, which
   * matches the casts that case 2 makes.
   */
  constructor(items: List<*>, onItemClick: Function1<*, *>) : this(2, onItemClick, items)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // Any caseIndex outside 0 to 4, negative values included, falls through to the dropdown case.
    when (caseIndex) {
      0 -> {
        // Here p1 and p2 are ignored, and if p3 is not a CoroutineContext the cast throws
        // ClassCastException.
        val context = p3 as CoroutineContext
        callUndeliveredElement(capturedFirst as (Any?) -> Unit, capturedSecond, context)
        return Unit
      }
      1 -> {
        // Stores the waiter's owner on the lock, then releases it for that owner.
        val updater = OwnedLock.OWNER_UPDATER
        val waiter = capturedSecond as OwnedWaiter
        val owner = waiter.owner
        val lock = capturedFirst as OwnedLock
        updater.set(lock, owner)
        lock.unlock(waiter.owner)
        return Unit
      }
      2 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        // The first argument is false only when bit 4 is set and bit 0 is clear. For example,
        // changed = 16 gives 16 & 0x11 = 16, so the body may be skipped, while changed = 17 gives
        // 17, which differs from 16, so the body runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Tracing starts only while a trace is in progress, and the matching end check below
          // keeps start and end paired.
          if (isTraceInProgress()) {
            traceEventStart(149991159, changed, -1,
                "com.miui.xiaomi.themess.presentation.components.ThemeGridLazyList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ThemeGridLazyList.kt:85)")
          }
          // capturedSecond must be a List and capturedFirst a one-argument callback, as the
          // secondary constructor arranges.
          ThemeGridRow(capturedSecond as List<*>, capturedFirst as (Any?) -> Unit, null, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // Skipping leaves the composition from the previous pass in place without emitting
          // anything.
          composer.skipToGroupEnd()
        }
        return Unit
      }
      3 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(559696176, changed, -1,
                "com.miui.xiaomi.themess.presentation.home.HomeContent.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:113)")
          }
          VerticalSpacer(4, Modifier, composer, 6)
          // capturedFirst must be a HomeUiData, and only its sections are passed on, with
          // capturedSecond as the two-argument callback.
          ThemeGrid((capturedFirst as HomeUiData).sections, capturedSecond as (Any?, Any?) -> Unit, null, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      4 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1566618865, changed, -1,
                "com.miui.xiaomi.themess.presentation.home.HomeContent.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:128)")
          }
          VerticalSpacer(8, Modifier, composer, 6)
          // The title comes from a string resource, and capturedFirst (a String) and
          // capturedSecond (a no-argument callback) are passed through unchanged.
          HomeSectionHeader(
            stringResource(2131689620, composer, 0),
            null,
            2131165315,
            capturedFirst as String,
            capturedSecond as () -> Unit,
            composer,
            0,
            2
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1223078289, changed, -1,
                "com.miui.xiaomi.themess.presentation.welcome.WelcomeLanguageDropdown.<anonymous>.<anonymous> (WelcomeScreen.kt:332)")
          }
          // One DropdownMenuItem is emitted for each option, in the order of
          // LanguageOptions.options.
          for (option in LanguageOptions.options) {
            val text = rememberComposableLambda(1515140592, true, ItemLambda(option, 3), composer, 54)
            val onSelect = capturedFirst as (Any?) -> Unit
            // Non-short-circuit or makes every composer.changed call run on each pass, so the
            // composer reads the same number of slots every time.
            val inputsChanged = composer.changed(onSelect) or composer.changed(option)
            val state = capturedSecond as MutableState<*>
            val anyChanged = inputsChanged or composer.changed(state)
            var onClick = composer.rememberedValue()
            // A new click lambda is built only when onSelect, option or state changed, or when
            // nothing has been remembered yet; otherwise the stored one is reused.
            if (anyChanged || onClick === Composer.Empty) {
              onClick = SelectionLambda(onSelect, option, state, 1)
              composer.updateRememberedValue(onClick)
            }
            DropdownMenuItem(text, onClick as () -> Unit, null, null, null, false, null,
                ExposedDropdownMenuDefaults.ItemContentPadding, null, composer, 6,
                380)
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
