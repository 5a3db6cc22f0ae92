package app.billing

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.yandex.mobile.ads.impl.N2_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A purchase as Play hands it over; [state] 0 is purchased, 4 pending. */
fun testPurchase(product: String = BillingManager.PRO_PRODUCT_ID, state: Int = 0, acknowledged: Boolean = true) =
    Purchase(
        """{"productId":"$product","purchaseState":$state,"acknowledged":$acknowledged,"purchaseToken":"token-1"}""",
        "signature",
    )

/**
 * The message defaults to empty, so results built here carry no debug text unless one is given.
 */
fun result(code: Int, message: String = "") =
    BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

/** Clears the stored pro flag, which the DataStore keeps for the whole test run. */
fun unpaidStore(context: Context) = ProStatusStore(context).also { store ->
    runBlocking { store.dataStore.edit { it.clear() } }
}

@RunWith(AndroidJUnit4::class)
class BillingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var store: ProStatusStore
    private lateinit var manager: BillingManager

    @Before
    fun setUp() {
        // Each test starts unpaid, because the DataStore's pro flag survives between tests.
        store = unpaidStore(context)
        manager = BillingManager(context, store)
    }

    /** Runs the main looper until [done] or about three seconds have passed. */
    private fun idleUntil(done: () -> Boolean) {
        // 60 rounds with 50 ms of sleep give the three-second bound; time spent idling adds to it.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun isPro() = runBlocking { store.proFlow.first() }

    @Test
    fun unpaidWhenTheStoreIsUnreachable() {
        // The start-up refresh is silent: no restore result, the flag stays unpaid.
        manager.connect(true)
        // Real time passes first, so the failed connection can report back before the looper runs.
        Thread.sleep(500)
        // With a condition that is always false, this runs all 60 rounds, about three seconds.
        idleUntil { false }
        assertFalse(manager.connected)
        assertFalse(isPro())
        assertFalse(store.isPro.value)
        assertEquals(RestoreStatus.IDLE, manager.purchaseState.value)
    }

    @Test
    fun purchaseQueryDecidesTheProFlag() {
        // An OK answer with one purchased, acknowledged pro product sets the flag and the RESTORED
        // state.
        N2_2(false, manager).onQueryPurchasesResponse(result(BillingResponseCode.OK), listOf(testPurchase()))
        idleUntil { manager.purchaseState.value == RestoreStatus.RESTORED }
        assertTrue(isPro())
        assertEquals(RestoreStatus.RESTORED, manager.purchaseState.value)

        // A pending or other product's purchase is no pro purchase: the flag goes back off.
        N2_2(false, manager).onQueryPurchasesResponse(
            result(BillingResponseCode.OK), listOf(testPurchase(state = 4), testPurchase(product = "other")),
        )
        idleUntil { manager.purchaseState.value == RestoreStatus.NOTHING_TO_RESTORE }
        assertFalse(isPro())

        // An error answer sets ERROR without any looper run and reports the key
        // billing_restore_failed.
        N2_2(false, manager).onQueryPurchasesResponse(result(BillingResponseCode.ERROR), emptyList())
        assertEquals(RestoreStatus.ERROR, manager.purchaseState.value)
        assertEquals("billing_restore_failed", manager.errorState.value)
    }

    @Test
    fun unacknowledgedPurchaseStaysUnpaidWhileTheStoreIsUnreachable() {
        // A purchase not yet acknowledged must not grant pro while the store is unreachable; an
        // error is reported instead.
        BillingUpdateListener(manager).onPurchasesUpdated(
            result(BillingResponseCode.OK), listOf(testPurchase(acknowledged = false)),
        )
        idleUntil { manager.errorState.value != null }
        assertFalse(isPro())
        assertTrue(manager.errorState.value != null)
    }
}
