/*
 * Inflates a native ad layout, binds the ad's headline, body and media into the NativeAdView, and
 * registers the ad with that view. destroyView tears the same view down later.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.miui.xiaomi.themess.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class AdMobNativeAdViewBinder(val nativeAd: NativeAd) : AdViewProvider {
    override fun createView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the caller decides where it goes. The cast throws if the
        // layout root is not a NativeAdView.
        val adView = inflater.inflate(R.layout.view_native_ad, null, false) as NativeAdView
        adView.headlineView = adView.findViewById(R.id.native_ad_headline)
        adView.bodyView = adView.findViewById(R.id.native_ad_body)
        adView.mediaView = adView.findViewById<MediaView?>(R.id.native_ad_media)
        (adView.headlineView as? TextView)?.text = nativeAd.headline ?: ""
        (adView.bodyView as? TextView)?.text = nativeAd.body ?: ""
        // The safe call skips media binding when the layout lookup found no media view.
        adView.mediaView?.mediaContent = nativeAd.mediaContent
        // Runs after the asset views are assigned, so the SDK sees the registered headline, body
        // and media views.
        adView.setNativeAd(nativeAd)
        return adView
    }

    /**
     * Views that are not a NativeAdView are left alone.
     */
    override fun destroyView(view: View) {
        (view as? NativeAdView)?.destroy()
    }
}
