package app.session

import B4.y_2
import app.ads.AdsInitializer
import app.ads.RegionResolver
import app.review.ImageStore
import app.wallpaper.WallpaperService
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.SoftwareKeyboardController
import coil.decode.BitmapFactoryDecoder
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.common.internal.t_2
import com.google.android.play.core.review.ReviewManagerFactory
import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import com.miui.xiaomi.themess.presentation.search.SearchViewModel
import com.yandex.mobile.ads.banner.BannerAdView
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * One callable shared by many call sites, with the branch picked by command and payload cast to
 * the type that branch expects; a wrong pairing throws ClassCastException.
 */
class DispatchingCallable(
    private val payload: Any?,
    private val command: Int
) : () -> Any? {
    override fun invoke(): Any? = when (command) {
        13 -> with(payload as a6.h_2) {
            c6.a0_2.e(
                this,
                this.j
            )
        }

        12 -> with(payload as LazyListState) {
            val layoutInfo = this.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            val lastVisibleItem = visibleItems.lastOrNull()
            // With no visible items the index is -1, so an empty list gives (-1, 0).
            val lastVisibleItemIndex = lastVisibleItem?.index ?: -1
            val totalItems = layoutInfo.totalItemsCount
            // For example, item 19 visible last of 20 gives (19, 20).
            Pair(
                lastVisibleItemIndex,
                totalItems
            )
        }

        17 -> (payload as Array<*>).iterator()
        21 -> (payload as v5.v).let {
            val sql = it.b()
            val database = it.b as z0.z
            database.a()
            database.b()
            database.i().writableDatabase.compileStatement(sql)
        }

        4 -> (payload as BannerAdView).destroy()

        5 -> {
            @Suppress("UNCHECKED_CAST")
            (payload as (Boolean) -> Unit).invoke(false)
            Unit
        }

        20 -> {
            (payload as SoftwareKeyboardController?)?.hide()
            Unit
        }

        18 -> (payload as Iterable<*>).iterator()
        11 -> ((payload as ArrayList<*>)[0] as y_2).b()

        2 -> (payload as RegionResolver).resolveRegion()

        3 -> (payload as AdsInitializer).run {
            adRequestConfigurator.setAgeRestrictedTreatment(
                AgeRestrictedTreatment.UNSPECIFIED
            )
            // The consent result is read once here and pushed to the ad manager before the preload
            // starts.
            val canRequestAds = consentManager.consentInformation.canRequestAds()
            adManager.setPro(canRequestAds)
            // The preload runs in scope, so this branch returns Unit without waiting for it.
            scope.launch {
                preloadAds()
            }
            Unit
        }

        7 -> payload

        6 -> (payload as J0.g_2).run {
            // The name is only placed under noBackupFilesDir when both c and e hold; otherwise c
            // is passed as given, null included.
            if (c != null && e) {
                val backupDir = b.noBackupFilesDir
                val finalPath = File(
                    backupDir,
                    c
                ).absolutePath
                J0.f_2(
                    b,
                    finalPath,
                    U0.j(5),
                    d
                )
            } else {
                J0.f_2(
                    b,
                    c,
                    U0.j(5),
                    d
                )
            }.apply {
                // Write-ahead logging is applied to whichever helper the branch produced.
                setWriteAheadLoggingEnabled(this@run.g)
            }
        }

        // Passing an empty string resets the search query.
        19 -> (payload as SearchViewModel).onQueryChanged("")
        10 -> {
            val composer = payload as Y5.c_2
            val entry = p6.l_2.f(
                "kotlinx.serialization.Polymorphic",
                a6.c_2.d,
                emptyArray<a6.g_2>(),
                J5.r_2(composer, 3)
            )
            val baseKClass = composer.a_5
            a6.b_2(entry, baseKClass)
        }

        14 -> p6.l_2.f(
            "kotlin.Unit",
            a6.k_2.g,
            emptyArray<a6.g_2>(),
            J5.r_2(payload as c6.Y_2, 7)
        )

        15 -> BitmapFactoryDecoder.a(payload as BitmapFactoryDecoder)

        1 -> (payload as t_2).E(":memory:")
        // Blocks until the latch reaches zero.
        0 -> (payload as Dependency).latch.await()
        16 -> (payload as MoreViewModel).adManager.show()

        9 -> ReviewManagerFactory.create((payload as ImageStore).context)

        8 -> (payload as WallpaperService).httpClient.let { client ->
            g6.E_2(
                g6.D_2().apply {
                    // Fields are copied one by one, and the lists are added to fresh builder lists
                    // rather than shared.
                    a = client.b
                    b = client.c
                    c.addAll(client.d)
                    d.addAll(client.e)
                    e = client.f
                    f = client.g
                    g = client.h
                    j = client.k
                    k = client.l
                    l = client.m
                    m = client.n
                    n = client.o
                    o = client.p
                    p = client.q
                    q = client.r
                    r = client.s
                    s = client.t
                    t = client.u
                    u = client.v
                    v = client.w
                    w = client.x
                    x = client.y
                    y = client.z
                    z = client.A
                    A = client.B
                    // These three timeouts are set after the copy of every field, so they replace
                    // whatever the copied client had in w, x and y.
                    w = h6.a_2.b(30L, TimeUnit.SECONDS)
                    x = h6.a_2.b(120L, TimeUnit.SECONDS)
                    y = h6.a_2.b(30L, TimeUnit.SECONDS)
                    h = true
                    i = true
                })
        }

        else -> with(UUID.randomUUID()) { this.toString() }
    }
}
