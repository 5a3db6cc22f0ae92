/*
 * Runs one of several unrelated actions against the untyped payload, picked by the integer
 * command, so one function type can carry many small jobs. Each case casts payload to the type it
 * needs, so a payload of the wrong type throws ClassCastException. Unknown commands return a new
 * random UUID string.
 */
package app.session

import app.ads.AdsInitializer
import app.ads.RegionResolver
import app.storage.ImageStore
import app.theme.file.ThemeDownloader
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.room.SharedSQLiteStatement
import com.google.android.gms.ads.AgeRestrictedTreatment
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

class DispatchingCallable(
    private val payload: Any?,
    private val command: Int
) : () -> Any? {
    override fun invoke(): Any? = when (command) {
        // Yields the last visible item's index and the total item count, with -1 when nothing is
        // visible; for example, rows 0 to 9 shown out of 50 give (9, 50).
        12 -> with(payload as LazyListState) {
            val layoutInfo = this.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            val lastVisibleItem = visibleItems.lastOrNull()
            val lastVisibleItemIndex = lastVisibleItem?.index ?: -1
            val totalItems = layoutInfo.totalItemsCount
            Pair(
                lastVisibleItemIndex,
                totalItems
            )
        }

        17 -> (payload as Array<*>).iterator()
        21 -> (payload as SharedSQLiteStatement).acquire()

        4 -> (payload as BannerAdView).destroy()

        5 -> {
            // The cast is unchecked, so a lambda with another parameter type fails only when it is
            // called.
            @Suppress("UNCHECKED_CAST")
            (payload as (Boolean) -> Unit).invoke(false)
            Unit
        }

        20 -> {
            (payload as SoftwareKeyboardController?)?.hide()
            Unit
        }

        18 -> (payload as Iterable<*>).iterator()

        2 -> (payload as RegionResolver).resolveRegion()

        3 -> (payload as AdsInitializer).run {
            adRequestConfigurator.setAgeRestrictedTreatment(
                AgeRestrictedTreatment.UNSPECIFIED
            )
            val canRequestAds = consentManager.consentInformation.canRequestAds()
            adManager.onConsentResolved(canRequestAds)
            // Preloading is launched in the initializer's scope, so invoke returns before it
            // finishes.
            scope.launch {
                preloadAds()
            }
            Unit
        }

        // Returns the payload unchanged, including null.
        7 -> payload

        19 -> (payload as SearchViewModel).onQueryChanged("")
        // Blocks the calling thread until the latch count reaches zero; an interrupt throws
        // InterruptedException instead.
        0 -> (payload as Dependency).latch.await()

        9 -> ReviewManagerFactory.create((payload as ImageStore).context)

        // newBuilder leaves the downloader's client unchanged, and only the returned client uses
        // these settings.
        8 -> (payload as ThemeDownloader).okHttpClient.let { client ->
            // The copy keeps every setting of client; the three timeouts and both redirect flags
            // are then set on it.
            client.newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .build()
        }

        else -> with(UUID.randomUUID()) { this.toString() }
    }
}
