/*
 * Produces one value chosen by the selector given at construction, building or fetching it again
 * on each invocation. The values are Unit, reflected SQLite methods, Firebase and Crashlytics
 * instances, new Compose state holders, theme colour sets, a language code state, true, and other
 * values for the remaining selectors.
 */
package app.ads

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.mutableStateOf
import presentation.more.LanguageOptions
import ui.theme.ColorPalette
import ui.theme.ExtendedPalette
import ui.theme.GlassColors
import coil.ImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import java.lang.reflect.Method
import java.util.Locale

// Shared factory: the selector picks which value to produce
class ValueFactory(private val switchField: Int) : Function0<Any?> {
  override fun invoke(): Any? {
    // Any selector outside 0 to 19, negatives included, falls through to the final branch.
    return when (switchField) {
      0 -> Unit
      // Looks up the non-public getThreadSession method and makes it accessible; if any step
      // fails, the result is null.
      1 -> (run { 
    var m: Method? = null
    try {
      m = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
    } catch (t: Throwable) {
    }
    m
  })
      2 -> (run { 
    var m: Method? = null
    try {
      // Looks up a four-argument beginTransaction on the return type of the Method held in
      // J0.b_2.d; if that value is null or the lookup fails, the result is null.
      m = (J0.b_2.d.value as Method?)?.returnType?.getDeclaredMethod(
        "beginTransaction",
        Integer.TYPE,
        SQLiteTransactionListener::class.java,
        Integer.TYPE,
        CancellationSignal::class.java
      )
    } catch (t: Throwable) {
    }
    m
  })
      3 -> FirebaseCrashlytics.getInstance()
      4 -> ImageLoader.Builder.a()
      5 -> CrashlyticsWorkers.c()
      6 -> CrashlyticsWorkers.a()
      7 -> CrashlyticsWorkers.b()
      8 -> d6.D_2.b
      9 -> d6.v.b
      10 -> d6.s_2.b
      11 -> d6.A_2.b
      12 -> d6.h_2.b
      // A new state holder is made on every call, so two invocations never share one.
      13 -> mutableStateOf(false)
      14 -> mutableStateOf(false)
      // The four light glass colours: surface, surface light, border, highlight.
      15 -> GlassColors(ColorPalette.glassSurface, ColorPalette.glassSurfaceLight, ColorPalette.glassBorder, ColorPalette.glassHighlight)
      16 -> ExtendedPalette(ColorPalette.headerSurface)
      // A device language of "fr" is kept only if LanguageOptions.options has that code; otherwise
      // the state starts as "en".
      17 -> mutableStateOf(
    run {
      // Falls back to English when the device language is not supported
      val code = Locale.getDefault().language
      // "zh" is accepted even when no entry in LanguageOptions.options has that code.
      if (code == "zh" || LanguageOptions.options.any { it.code == code }) {
        code
      } else {
        "en"
      }
    }
  )
      18 -> mutableStateOf(false)
      19 -> true
      else -> c6.E_2(c6.o0_2.a, z2.y_2.a, 1)
    }
  }
}
