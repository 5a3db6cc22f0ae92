package app.ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import presentation.more.MoreMenuAction
import presentation.more.MoreMenuItem

/** A More menu entry's action: its link, the store page, the install guide or the ad privacy form. */
class AdActionRunnable(
    private val item: MoreMenuItem,
    private val context: Context,
    private val activity: Activity?,
    private val model: MoreViewModel,
    private val onOpenHowToInstall: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (item.action) {
            // URL and PLAY_STORE_APP entries must carry a url, or the !! throws
            // NullPointerException before anything opens.
            MoreMenuAction.URL -> view(item.url!!)
            MoreMenuAction.PLAY_STORE -> openStore(context.packageName)
            MoreMenuAction.PLAY_STORE_APP -> openStore(item.url!!)
            MoreMenuAction.HOW_TO_INSTALL -> onOpenHowToInstall()
            // With no activity this entry does nothing, because the interstitial needs an activity
            // to show on.
            MoreMenuAction.AD_PRIVACY_SETTINGS -> activity?.let { model.adManager.showInterstitial(it, false) {} }
        }
    }

    /** The store app when there is one, else the store's web page. */
    private fun openStore(packageName: String) = try {
        view("market://details?id=$packageName")
    } catch (e: ActivityNotFoundException) {
        view("https://play.google.com/store/apps/details?id=$packageName")
    }

    private fun view(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Starting an activity from a non-activity context needs NEW_TASK; with an activity the
        // view joins its task.
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity throws ActivityNotFoundException when no app handles the URI, and
        // openStore relies on that to fall back to the web page.
        context.startActivity(intent)
    }
}
