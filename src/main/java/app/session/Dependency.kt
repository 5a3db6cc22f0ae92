/*
 * Pairs a countdown latch with a Crashlytics sessions subscriber that starts null.
 */
package app.session

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import java.util.concurrent.CountDownLatch

internal data class Dependency(
    val latch: CountDownLatch,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
