package net.evvotec.sip.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.util.Log

/**
 * Starting other apps' screens (browser, dialer, e-mail, Play Store, system settings) without
 * crashing when no app handles the intent: the start methods report whether one did.
 */
object IntentUtils {
    const val TAG = "IntentUtils"

    /** Starts the intent; false when no activity handles it. */
    @JvmStatic
    fun startActivitySafely(context: Context?, intent: Intent): Boolean {
        if (context == null) return false
        return try {
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No activity for $intent", e)
            false
        } catch (e: SecurityException) {
            Log.w(TAG, "Not allowed to start $intent", e)
            false
        }
    }

    @JvmStatic
    fun tryStartActivity(context: Context?, intent: Intent): Boolean = startActivitySafely(context, intent)

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        startActivitySafely(context, intent)
    }

    @JvmStatic
    fun queryIntentActivities(context: Context, intent: Intent): List<ResolveInfo> =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

    /** Opens a web address in the browser; a blank address does nothing. */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (url.isNullOrBlank()) return
        openUri(context, Uri.parse(url))
    }

    @JvmStatic
    fun openInBrowser(context: Context?, url: String?) = openUrl(context, url)

    @JvmStatic
    fun openLink(context: Context?, link: String?) = openUrl(context, link)

    @JvmStatic
    fun openUri(context: Context?, uri: Uri?) {
        if (uri == null) return
        startActivitySafely(context, Intent(Intent.ACTION_VIEW, uri))
    }

    /** Hands an app link (back) to the app that handles it. */
    @JvmStatic
    fun openAppLink(context: Context?, uri: Uri?) = openUri(context, uri)

    @JvmStatic
    fun openAppLink(context: Context?, uri: String?) = openUrl(context, uri)

    /** Opens this app's page in the Play Store app, else on the Play web site. */
    @JvmStatic
    fun openAppInGooglePlay(context: Context?) {
        if (context == null) return
        val packageName = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (!startActivitySafely(context, market)) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    /** The system screen with this app's details (permissions, notifications). */
    @JvmStatic
    fun openApplicationSettings(context: Context?) {
        if (context == null) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        startActivitySafely(context, intent)
    }

    @JvmStatic
    fun openSettings(context: Context?) = openApplicationSettings(context)

    /** Fills the dialer with the number without placing the call. */
    @JvmStatic
    fun dial(context: Context?, number: String?) {
        if (number.isNullOrEmpty()) return
        startActivitySafely(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))))
    }

    /** Places the call through the phone app (the cellular call-through number). */
    @JvmStatic
    fun callNumber(context: Context?, number: String?) {
        if (number.isNullOrEmpty()) return
        val call = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)))
        if (!startActivitySafely(context, call)) {
            dial(context, number)
        }
    }

    /** An intent for e-mail apps only; subject and text are added when not empty. */
    @JvmStatic
    fun createEmailIntent(address: String?, subject: String?, text: String?): Intent {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        if (!address.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        }
        if (!subject.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (!text.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        return intent
    }
}
