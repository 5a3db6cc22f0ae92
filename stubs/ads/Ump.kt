// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served): the members
// this app calls. Consent is never required: the info update succeeds at once, no form is shown,
// and ads may be requested.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

interface ConsentInformation {
    fun canRequestAds(): Boolean
    fun getConsentStatus(): Int
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    )

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}

object UserMessagingPlatform {
    /**
     * Fixed answers: ads are allowed and consent is not required everywhere, where the real SDK
     * decides from the info update.
     */
    private val notRequired = object : ConsentInformation {
        override fun canRequestAds() = true
        override fun getConsentStatus() = ConsentInformation.ConsentStatus.NOT_REQUIRED
        override val privacyOptionsRequirementStatus =
            ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            // The parameters are ignored and onFailure is never called.
            Handler(Looper.getMainLooper()).post { onSuccess.onConsentInfoUpdateSuccess() }
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = notRequired

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        // Dismisses with no error, without loading or showing any form.
        Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
    }
}
