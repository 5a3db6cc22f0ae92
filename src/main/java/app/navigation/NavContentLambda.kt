/*
 * Supplies the body of each navigation destination and, in its last branch, builds SQLite cursors.
 * The constructor's index picks which job invoke does. Indexes 0 to 9 read target as a
 * NavHostController, and any other index reads it as a SupportSQLiteQuery. Each screen branch
 * casts its four arguments to the animation scope, the back stack entry, the composer and the
 * change flags. It then opens an optional trace section, remembers its navigation callbacks in the
 * composer and composes one screen with them. ThemessNavHost creates one instance per destination
 * with a fixed index, so the indexes there must stay in step with the branches here.
 */
package app.navigation

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.hilt.navigation.compose.hiltViewModel
import com.miui.xiaomi.themess.domain.model.Theme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import app.catalog.CategoriesScreen
import app.catalog.CategoryThemesScreen
import app.theme.detail.ThemeDetailScreen
import allthemes.AllThemesScreen
import allthemes.HomeScreen
import favorites.ui.FavoritesScreen
import install.guide.HowToInstallScreen
import paywall.PaywallScreen
import paywall.PaywallState
import presentation.more.MoreScreen
import search.SearchScreen

/**
 * Content of the navigation destinations, chosen by [index].
 * The last branch is the cursor factory used for SQLite queries.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
class NavContentLambda(
    private val target: Any,
    private val index: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Casting the arguments up front makes a wrong caller fail at once with ClassCastException. In
     * the screen branches a is only cast, and b is read only by the paywall branch.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = when (index) {
        0 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            // The trace start and the traceEventEnd at the end of the branch both test
            // isTraceInProgress, so they run in pairs. The changed flags are used only as trace
            // data.
            if (isTraceInProgress()) {
                traceEventStart(
                    419172155,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:73)"
                )
            }
            val navController = target as NavHostController
            // On the first pass rememberedValue returns Composer.Empty. On later passes
            // changedInstance is true when navController is a different instance from the previous
            // one. Either case builds a fresh callback and stores it; otherwise the stored lambda
            // is reused, so the screen receives a stable callback.
            val backChanged = composer.changedInstance(navController)
            var onBackClick = composer.rememberedValue()
            if (backChanged || onBackClick === Composer.Empty) {
                onBackClick = { navController.popBackStack() }
                composer.updateRememberedValue(onBackClick)
            }
            // Each remembered callback has its own slot, and slots are read in call order. The
            // changedInstance and rememberedValue calls must therefore run in the same sequence on
            // every pass, or callbacks would receive another slot's stored value.
            val themeChanged = composer.changedInstance(navController)
            var onThemeClick = composer.rememberedValue()
            if (themeChanged || onThemeClick === Composer.Empty) {
                onThemeClick = { themeId: String ->
                    navController.navigate(Routes.themeDetail(themeId))
                }
                composer.updateRememberedValue(onThemeClick)
            }
            // The screen is composed inside a composable lambda instance invoked with change flags
            // of 0, so this caller passes it no change information.
            composableLambdaInstance(419172155, false, @Composable {
                CategoryThemesScreen(
                    onBackClick as () -> Unit,
                    onThemeClick as (String) -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        1 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    662709018,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:81)"
                )
            }
            val navController = target as NavHostController
            // Favorites only needs the theme callback. Tapping a theme pushes the detail route
            // that Routes.themeDetail builds from its id.
            val themeChanged = composer.changedInstance(navController)
            var onThemeClick = composer.rememberedValue()
            if (themeChanged || onThemeClick === Composer.Empty) {
                onThemeClick = { themeId: String ->
                    navController.navigate(Routes.themeDetail(themeId))
                }
                composer.updateRememberedValue(onThemeClick)
            }
            composableLambdaInstance(662709018, false, @Composable {
                FavoritesScreen(
                    onThemeClick as (String) -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        2 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    906245881,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:88)"
                )
            }
            val navController = target as NavHostController
            // Two callbacks, each in its own slot: one opens the install guide, and the other
            // opens the paywall through Routes.Paywall.classic().
            val howToChanged = composer.changedInstance(navController)
            var onHowToInstallClick = composer.rememberedValue()
            if (howToChanged || onHowToInstallClick === Composer.Empty) {
                onHowToInstallClick = { navController.navigate(Routes.HowToInstall) }
                composer.updateRememberedValue(onHowToInstallClick)
            }
            val proChanged = composer.changedInstance(navController)
            var onProClick = composer.rememberedValue()
            if (proChanged || onProClick === Composer.Empty) {
                // Branch 3 decodes the variant that this route carries.
                onProClick = { navController.navigate(Routes.Paywall.classic()) }
                composer.updateRememberedValue(onProClick)
            }
            composableLambdaInstance(906245881, false, @Composable {
                MoreScreen(
                    onHowToInstallClick as () -> Unit,
                    onProClick as () -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        3 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    1149782744,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:104)"
                )
            }
            // Reads the variant under the literal key "variant", which must match the argument
            // name the paywall route declares. If the entry has no arguments, the result is null.
            val raw = b.arguments?.getString("variant")
            // The match is exact and case-sensitive. "welcome" gives Welcome and "apply" gives
            // Apply, while "Welcome", "classic" or null all give Classic.
            val variant = when (raw) {
                "welcome" -> PaywallState.Welcome
                "apply" -> PaywallState.Apply
                else -> PaywallState.Classic
            }
            val navController = target as NavHostController
            val dismissChanged = composer.changedInstance(navController)
            var onDismiss = composer.rememberedValue()
            if (dismissChanged || onDismiss === Composer.Empty) {
                // Dismissing pops the paywall off the back stack, which returns to whichever
                // screen opened it.
                onDismiss = { navController.popBackStack() }
                composer.updateRememberedValue(onDismiss)
            }
            composableLambdaInstance(1149782744, false, @Composable {
                // hiltViewModel() is resolved inside the destination's content, so the model
                // belongs to this back stack entry and outlives recompositions.
                PaywallScreen(
                    onDismiss as () -> Unit,
                    variant = variant,
                    model = hiltViewModel(),
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        4 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    1393319607,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:113)"
                )
            }
            // All themes needs a back callback that pops the stack and a theme callback that
            // pushes the detail route. Its view model also comes from hiltViewModel.
            val navController = target as NavHostController
            val backChanged = composer.changedInstance(navController)
            var onBackClick = composer.rememberedValue()
            if (backChanged || onBackClick === Composer.Empty) {
                onBackClick = { navController.popBackStack() }
                composer.updateRememberedValue(onBackClick)
            }
            val themeChanged = composer.changedInstance(navController)
            var onThemeClick = composer.rememberedValue()
            if (themeChanged || onThemeClick === Composer.Empty) {
                onThemeClick = { themeId: String ->
                    navController.navigate(Routes.themeDetail(themeId))
                }
                composer.updateRememberedValue(onThemeClick)
            }
            composableLambdaInstance(1393319607, false, @Composable {
                AllThemesScreen(
                    onBackClick as () -> Unit,
                    onThemeClick as (String) -> Unit,
                    model = hiltViewModel(),
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        5 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    -1175647437,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:34)"
                )
            }
            // The Context is read from LocalContext because the category callback may open the
            // store instead of navigating.
            val context = composer.consume(LocalContext)
            val navController = target as NavHostController
            val themeChanged = composer.changedInstance(navController)
            var onThemeClick = composer.rememberedValue()
            if (themeChanged || onThemeClick === Composer.Empty) {
                onThemeClick = { themeId: String ->
                    navController.navigate(Routes.themeDetail(themeId))
                }
                composer.updateRememberedValue(onThemeClick)
            }
            // Using or rather than || makes both changedInstance calls run on every pass, so their
            // slots stay aligned. The callback is rebuilt when either the context or the
            // controller instance changes.
            val categoryChanged =
                composer.changedInstance(context) or composer.changedInstance(navController)
            var onCategoryClick = composer.rememberedValue()
            if (categoryChanged || onCategoryClick === Composer.Empty) {
                // Index 0 here and index 1 in branch 9 select CategoryClickLambda branches with
                // identical steps, so Home and Categories react the same way to a category tap.
                onCategoryClick = CategoryClickLambda(context, navController, 0)
                composer.updateRememberedValue(onCategoryClick)
            }
            val seeAllChanged = composer.changedInstance(navController)
            var onSeeAllClick = composer.rememberedValue()
            if (seeAllChanged || onSeeAllClick === Composer.Empty) {
                // See all pushes the all-themes tab route.
                onSeeAllClick = { navController.navigate(Routes.TABS_ALL_THEMES) }
                composer.updateRememberedValue(onSeeAllClick)
            }
            composableLambdaInstance(-1175647437, false, @Composable {
                HomeScreen(
                    onThemeClick as (String) -> Unit,
                    onCategoryClick as (String, String) -> Unit,
                    onSeeAllClick as () -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        6 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    1636856470,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:121)"
                )
            }
            val navController = target as NavHostController
            // The install guide only needs a back callback.
            val backChanged = composer.changedInstance(navController)
            var onBackClick = composer.rememberedValue()
            if (backChanged || onBackClick === Composer.Empty) {
                onBackClick = { navController.popBackStack() }
                composer.updateRememberedValue(onBackClick)
            }
            composableLambdaInstance(1636856470, false, @Composable {
                HowToInstallScreen(
                    onBackClick as () -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        7 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    1880393333,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:124)"
                )
            }
            val navController = target as NavHostController
            // Search uses the same back and theme-detail callbacks as the category themes screen.
            val backChanged = composer.changedInstance(navController)
            var onBackClick = composer.rememberedValue()
            if (backChanged || onBackClick === Composer.Empty) {
                onBackClick = { navController.popBackStack() }
                composer.updateRememberedValue(onBackClick)
            }
            val themeChanged = composer.changedInstance(navController)
            var onThemeClick = composer.rememberedValue()
            if (themeChanged || onThemeClick === Composer.Empty) {
                onThemeClick = { themeId: String ->
                    navController.navigate(Routes.themeDetail(themeId))
                }
                composer.updateRememberedValue(onThemeClick)
            }
            composableLambdaInstance(1880393333, false, @Composable {
                SearchScreen(
                    onBackClick as () -> Unit,
                    onThemeClick as (String) -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        8 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    2123930196,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:137)"
                )
            }
            val navController = target as NavHostController
            val backChanged = composer.changedInstance(navController)
            var onBackPressed = composer.rememberedValue()
            if (backChanged || onBackPressed === Composer.Empty) {
                onBackPressed = { navController.popBackStack() }
                composer.updateRememberedValue(onBackPressed)
            }
            val themeChanged = composer.changedInstance(navController)
            var onThemeClick = composer.rememberedValue()
            if (themeChanged || onThemeClick === Composer.Empty) {
                // The detail screen reports a whole Theme rather than an id, so this callback
                // reads theme.id to build the route. The new detail entry is pushed on top of the
                // current one.
                onThemeClick = { theme: Theme ->
                    navController.navigate(Routes.themeDetail(theme.id))
                }
                composer.updateRememberedValue(onThemeClick)
            }
            val installChanged = composer.changedInstance(navController)
            var onInstallClick = composer.rememberedValue()
            if (installChanged || onInstallClick === Composer.Empty) {
                // The install button leads to the same guide that the More screen opens.
                onInstallClick = { navController.navigate(Routes.HowToInstall) }
                composer.updateRememberedValue(onInstallClick)
            }
            composableLambdaInstance(2123930196, false, @Composable {
                ThemeDetailScreen(
                    onBackPressed as () -> Unit,
                    onThemeClick as (Theme) -> Unit,
                    onInstallClick as () -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        9 -> {
            a as AnimatedContentScope
            b as NavBackStackEntry
            val composer = c as Composer
            val changed = d as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    175635292,
                    changed,
                    -1,
                    "com.miui.xiaomi.themess.presentation.navigation.ThemessNavHost.<anonymous>.<anonymous>.<anonymous> (ThemessNavHost.kt:52)"
                )
            }
            // changedInstance(context) runs before navController is cast. Combining the two
            // results with or keeps both slot checks running in this order on every pass.
            val context = composer.consume(LocalContext)
            val contextChanged = composer.changedInstance(context)
            val navController = target as NavHostController
            val categoryChanged = contextChanged or composer.changedInstance(navController)
            var onCategoryClick = composer.rememberedValue()
            if (categoryChanged || onCategoryClick === Composer.Empty) {
                onCategoryClick = CategoryClickLambda(context, navController, 1)
                composer.updateRememberedValue(onCategoryClick)
            }
            val seeAllChanged = composer.changedInstance(navController)
            var onSeeAllClick = composer.rememberedValue()
            if (seeAllChanged || onSeeAllClick === Composer.Empty) {
                onSeeAllClick = { navController.navigate(Routes.TABS_ALL_THEMES) }
                composer.updateRememberedValue(onSeeAllClick)
            }
            composableLambdaInstance(175635292, false, @Composable {
                CategoriesScreen(
                    onCategoryClick as (String, String) -> Unit,
                    onSeeAllClick as () -> Unit,
                )
            } as Any).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        else -> {
            // In the cursor-factory branch, a is the database, b the cursor driver, c the edit
            // table name and d the compiled query, which matches the newCursor parameters. Here
            // target must be a SupportSQLiteQuery, or the cast in the bind step throws.
            a as SQLiteDatabase?
            b as SQLiteCursorDriver?
            c as String?
            d as SQLiteQuery
            // The query's arguments are bound to the SQLiteQuery through the
            // program wrapper before the cursor is created. This way the cursor
            // runs with the values bound by the SupportSQLiteQuery held in target.
            val program = object : SupportSQLiteProgram {
                // Each bind call is forwarded unchanged to d, so parameter i of the
                // SupportSQLiteQuery lands on parameter i of the SQLiteQuery, using SQLite's
                // 1-based numbering.
                override fun bindNull(index: Int) = d.bindNull(index)
                override fun bindLong(index: Int, value: Long) = d.bindLong(index, value)
                override fun bindDouble(index: Int, value: Double) = d.bindDouble(index, value)
                override fun bindString(index: Int, value: String) = d.bindString(index, value)
                override fun bindBlob(index: Int, value: ByteArray) = d.bindBlob(index, value)
                override fun clearBindings() = d.clearBindings()
                // close is forwarded to d as well.
                override fun close() = d.close()
            }
            (target as SupportSQLiteQuery).bindTo(program)
            // The cursor is built from the driver, the edit table and the now-bound query. The
            // database argument a is not passed on.
            SQLiteCursor(b, c, d)
        }
    }
}
