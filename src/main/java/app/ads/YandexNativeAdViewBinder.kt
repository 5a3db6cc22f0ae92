/*
 * Builds a view for a Yandex native ad: createView inflates view_native_ad, finds the title, body,
 * media and sponsored views by id and binds the ad to them. Each call inflates a fresh layout and
 * binds the same ad again; destroyView does nothing.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.miui.xiaomi.themess.R
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

class YandexNativeAdViewBinder(
    private val ad: NativeAd
) : AdViewProvider {
    override fun createView(context: Context): View {
        // Inflating with a null root returns a detached view without parent layout params.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_native_ad, null, false) as NativeAdView
        val titleView = layout.findViewById<TextView>(R.id.native_title)
        val mediaView = layout.findViewById<MediaView>(
            R.id.native_media
        )
        val sponsoredView = layout.findViewById<TextView>(R.id.native_sponsored)
        ad.bindNativeAd(
            NativeAdViewBinder.Builder(layout)
                .setTitleView(titleView)
                .setBodyView(layout.findViewById<TextView>(R.id.native_body))
                .setMediaView(mediaView)
                .setSponsoredView(sponsoredView)
                .build()
        )
        return layout
    }

    override fun destroyView(view: View) { }
}
