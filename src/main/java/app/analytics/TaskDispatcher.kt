package app.analytics

import app.ads.AdFormat
import app.ads.AdMobAdManager
import app.ads.AdEvent
import app.ads.ConsentDismissListener
import android.app.Activity
import app.storage.ImageStore
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * One class serves many callback interfaces; kind tells the call sites apart, and first and
 * second hold that branch's two captured values, cast on each use. A wrong kind or
 * mismatched pair fails with ClassCastException at call time.
 */
class TaskDispatcher(
    val kind: Int,
    val first: Any,
    val second: Any
) : OnUserEarnedRewardListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
    CallbackToFutureAdapter.Resolver<Any?>, OnCompleteListener<Any?> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val work: Deferred<*> = first as Deferred<*>;
        // Completion of the work is forwarded to completer; second is returned unchanged as the
        // attached value.
        work.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(work.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        };
        return second
    }

    override fun onComplete(task: Task<Any?>) {
        // The review flow launches only for a task that succeeded; otherwise nothing happens.
        if (task.isSuccessful) {
            val reviewManager = (first as ImageStore).reviewManager.value as ReviewManager;
            reviewManager.launchReviewFlow(second as Activity, task.result as ReviewInfo)
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        // After consent info updates, the form is loaded and shown only if needed, with second
        // notified on dismissal.
        val listener = ConsentDismissListener(1, second as Function0<*>);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(first as Activity, listener)
    }

    /**
     * The flag is set before logging so the reward is recorded even if logging throws.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (first as Ref.BooleanRef).element = true;
        (second as AdMobAdManager).funnel.logStage(AdFormat.REWARDED, AdEvent.COMPLETED, null)
    }
}
