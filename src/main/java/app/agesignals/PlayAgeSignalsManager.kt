package app.agesignals

import android.content.Context
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the user's age range from Play Age Signals and turns it into the ad age treatment.
 */
class PlayAgeSignalsManager(context: Context) {
    /**
     * One manager per instance, made from the context given at construction.
     */
    private val manager = AgeSignalsManagerFactory.create(context)

    /**
     * CHILD under 13, TEEN under 18; null when Play shares no age range (adults report none).
     */
    suspend fun fetchAgeSignals(): AgeRestrictedTreatment? = suspendCancellableCoroutine { cont ->
        manager.checkAgeSignals(AgeSignalsRequest.builder().build()).addOnCompleteListener { task ->
            val upper = if (task.isSuccessful) task.result?.ageUpper() else null
            // A failed task counts like a missing range, so a failure yields null rather than an
            // exception.
            cont.resume(
                when {
                    upper == null -> null
                    // Upper bounds are exclusive: 12 gives CHILD, 13 to 17 give TEEN, 18 or more
                    // give null.
                    upper < 13 -> AgeRestrictedTreatment.CHILD
                    upper < 18 -> AgeRestrictedTreatment.TEEN
                    else -> null
                }
            )
        }
    }
}
