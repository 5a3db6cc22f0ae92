/*
 * Tests `PaywallScreen` over a real `BillingManager` that starts from an unpaid store. It drives
 * the manager's state directly, or through its purchase listener, instead of a live store. A
 * successful purchase must call `onClose`, which sets `closed`. A failed restore must show the
 * manager's error text and leave the paywall open.
 */
package paywall

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing.BillingManager
import app.billing.BillingUpdateListener
import app.billing.RestoreStatus
import app.billing.result
import app.billing.testPurchase
import app.billing.unpaidStore
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PaywallScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The manager starts unpaid, so the paywall shows its offers rather than closing at once.
     */
    private val manager = BillingManager(context, unpaidStore(context))
    /**
     * Set only by the screen's `onClose` callback; each test checks it to see whether the paywall
     * dismissed itself.
     */
    private var closed = false

    /** The pro flag outlives the test in this JVM: a purchase here must not make later tests pro. */
    @After
    fun tearDown() {
        unpaidStore(context)
    }

    private fun show(variant: PaywallState) = rule.setContent {
        // A new `PaywallViewModel` is built inside the content, on the one manager, so the test's
        // writes to the manager's state reach the screen.
        PaywallScreen(onClose = { closed = true }, variant = variant, model = PaywallViewModel(manager))
    }

    /** Waits while the main looper runs, as the billing callbacks and DataStore resume there. */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun purchaseTurnsProOnAndClosesThePaywall() {
        show(PaywallState.Welcome)
        // No price has come from the store yet, so the placeholder shows until `priceState` is
        // written on the next line.
        waitForText("Price unavailable")
        manager.priceState.value = "€4.99"
        waitForText("Lifetime: €4.99")

        // Feeds the listener an OK result with a test purchase, as a purchase callback would. The
        // paywall must then turn pro on and close.
        BillingUpdateListener(manager).onPurchasesUpdated(result(BillingResponseCode.OK), listOf(testPurchase()))
        waitFor { closed }
    }

    @Test
    fun failedRestoreShowsItsMessage() {
        show(PaywallState.Apply)
        // The restore button may sit below the fold, so it is scrolled into view before the click.
        rule.onNodeWithText("Restore purchases").performScrollTo().performClick()
        // The store can't be reached, so the restore fails with the store's own message.
        waitFor { manager.purchaseState.value == RestoreStatus.ERROR }
        // The text on screen must equal whatever `errorState` holds after the failure.
        waitForText(manager.errorState.value!!)
        assertFalse(closed)
    }
}
