@file:JvmName("IntentKt")

package net.evvotec.anymeeting.extensions.android

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import net.evvotec.anymeeting.R

/**
 * Extension functions for common Android intent operations.
 *
 * Provides convenient extensions for:
 * - Starting activities safely
 * - Creating pending intents
 * - Clipboard operations
 * - Package inspection
 */

/**
 * Pending intent flags compatible with the current Android version.
 *
 * Uses [PendingIntent.FLAG_CANCEL_CURRENT], combined with [PendingIntent.FLAG_MUTABLE]
 * on Android 12+.
 */
val immutablePendingIntentFlags = when {
    // From Android 12, a PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE, so one is always
    // added there. FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent first.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
    else -> PendingIntent.FLAG_CANCEL_CURRENT
}

/**
 * Checks if the OnlineMeeting app is installed on the device.
 *
 * @return true if OnlineMeeting app is installed, false otherwise
 */
fun Context.isOnlineMeetingInstalled() = try {
    // getPackageInfo throws when the package is absent. Flags 0 ask for no extra package details.
    packageManager.getPackageInfo("net.serverdata.onlinemeeting", 0)
    true
} catch (_: Exception) {
    // Any failure, not only a missing package, counts as not installed.
    false
}

/**
 * Copies text to the system clipboard.
 *
 * Null-safe implementation that gracefully handles clipboard service unavailability.
 *
 * @param label The label for the clipboard item (shown in clipboard manager UI)
 * @param text The text to copy to the clipboard
 */
fun Context.copyToClipboard(label: String, text: String) {
    // The nullable cast means a missing clipboard service skips the copy instead of throwing.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val data = ClipData.newPlainText(label, text)
    clipboard?.setPrimaryClip(data)
}

/**
 * Safely starts an activity with the given intent.
 *
 * Catches [ActivityNotFoundException] and [SecurityException] to prevent crashes
 * when the intent cannot be resolved or lacks proper permissions.
 *
 * @param intent The intent to start the activity with
 * @return true if the activity was started successfully, false if an exception occurred
 */
fun Context.startActivitySafely(intent: Intent) = try {
    // This changes the caller's Intent object. The flag stops the current activity from getting
    // its user-leave hint for this launch.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    // Only these two exception types become false; anything else propagates to the caller.
    e.printStackTrace()
    false
} catch (e: SecurityException) {
    e.printStackTrace()
    false
}

/**
 * Starts an activity or shows an error toast if the activity cannot be started.
 *
 * Combines [startActivitySafely] with error handling by displaying a user-friendly
 * toast message when the intent cannot be resolved.
 *
 * @param intent The intent to start the activity with
 */
fun Context.startActivityOrShowError(intent: Intent) {
    if (!startActivitySafely(intent)) {
        // The same generic message is shown for every failure reason.
        showToast(getString(R.string.error_cannot_open_an_intent))
    }
}

/**
 * Creates a PendingIntent for an Activity or Service.
 *
 * Supports both activities and services depending on the target class type.
 *
 * @param target The target class (must inherit from Activity or Service)
 * @param requestCode The unique request code for the PendingIntent
 * @param action Optional intent action
 * @param useImmutableFlags Whether to use [immutablePendingIntentFlags]; otherwise
 * FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE is used
 * @param configure Optional lambda to configure the intent before creating the PendingIntent
 * @return The created PendingIntent
 * @throws IllegalArgumentException if the target class is neither an Activity nor a Service
 */
fun Context.createActivityOrServicePendingIntent(
    target: Class<*>,
    requestCode: Int,
    action: String?,
    useImmutableFlags: Boolean,
    configure: ((Intent) -> Unit)?
): PendingIntent {
    // The component is explicit and the data URI is null; action may be null.
    val intent = Intent(action, null, this, target)
    // Without immutable flags, the result is immutable on every API level.
    val flags = if (useImmutableFlags) immutablePendingIntentFlags
        else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    // configure must run before the PendingIntent is created, because extras set afterwards are
    // not captured.
    configure?.invoke(intent)
    return when {
        // Subclasses are accepted. Activity is checked before Service.
        Activity::class.java.isAssignableFrom(target) ->
            PendingIntent.getActivity(this, requestCode, intent, flags)!!
        Service::class.java.isAssignableFrom(target) ->
            PendingIntent.getService(this, requestCode, intent, flags)!!
        else -> throw IllegalArgumentException("unknown target class")
    }
}

/**
 * Creates an immutable PendingIntent for an Activity or Service.
 *
 * Provides a simpler API with default values for commonly used parameters.
 * Uses FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE.
 *
 * @param target The target class (Activity or Service)
 * @param requestCode The unique request code
 * @param action Optional intent action
 * @param configure Optional lambda to configure the intent
 * @return Immutable PendingIntent
 */
fun Context.createPendingIntentWithDefaults(
    target: Class<*>,
    requestCode: Int,
    action: String? = null,
    configure: ((Intent) -> Unit)? = null
) = createActivityOrServicePendingIntent(target, requestCode, action, useImmutableFlags = false, configure = configure)

/**
 * Creates a PendingIntent for a Service (or Activity) target, choosing the flags as
 * createActivityOrServicePendingIntent does from useImmutableFlags.
 */
fun Context.createServicePendingIntentWithDefaults(
    target: Class<*>,
    requestCode: Int,
    action: String? = null,
    useImmutableFlags: Boolean = false,
    configure: ((Intent) -> Unit)? = null
) = createActivityOrServicePendingIntent(target, requestCode, action, useImmutableFlags, configure)

/**
 * Opens a URL in the OnlineMeeting native app.
 *
 * If the app is not installed, the error will be shown via [startActivityOrShowError].
 *
 * @param url The meeting URL to open
 */
fun FragmentActivity.openInOnlineMeetingApp(url: String) {
    // setPackage restricts resolution to that one app. If it is not installed,
    // startActivityOrShowError shows the error toast.
    val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        setPackage("net.serverdata.onlinemeeting")
    }
    startActivityOrShowError(launchIntent)
}

/**
 * Creates and starts a chooser intent to share text with other apps.
 *
 * Displays a system share sheet allowing the user to select which app to share to.
 *
 * @param subject The subject of the shared content (used by email apps)
 * @param text The text content to share
 * @param template The localized title for the chooser dialog
 */
fun Context.shareText(
    subject: String,
    text: String,
    template: String
) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }
    // The chooser lets the user pick a target even when a default handler exists.
    val chooser = Intent.createChooser(intent, template)
    startActivityOrShowError(chooser)
}

/**
 * Shares text with default subject and template.
 *
 * Convenience wrapper around [shareText] with sensible defaults.
 *
 * @param subject Optional subject line (default: empty string)
 * @param text The text content to share
 */
fun Context.shareTextWithDefaults(
    subject: String = "",
    text: String
) = shareText(subject, text, getString(R.string.share_dialog_title))

/**
 * Opens the Play Store listing page.
 *
 * @param feature Value of the "id" query parameter
 * @param fallBackUrl Optional value of the "url" query parameter
 */
fun FragmentActivity.openPlayStoreListing(
    feature: String,
    fallBackUrl: String?
) {
    // appendQueryParameter encodes the values, so callers pass them raw.
    val uriBuilder = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
    uriBuilder.appendQueryParameter("id", feature)
    // A null fallback leaves out the "url" parameter entirely.
    if (fallBackUrl != null) {
        uriBuilder.appendQueryParameter("url", fallBackUrl)
    }
    val uri = uriBuilder.build()
    startActivityOrShowError(Intent(Intent.ACTION_VIEW, uri))
}
