/*
 * Requests Android runtime permissions from fragments through the Activity Result API and reports
 * the outcome through callbacks. A fragment first calls preparePermissionsRequest to register a
 * launcher and keeps the returned PermissionsRequest. Later, a start function stores onAllow and
 * onDecline in its shared PermissionActions, then either calls onAllow at once when everything is
 * already granted or launches the system prompt. The registered callback reads those stored
 * actions and ignores optional meeting permissions. When a mandatory permission is denied and no
 * rationale may be shown, it offers a dialog that opens the app's system settings page.
 */
package net.evvotec.anymeeting.common.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.R

/**
 * Below API 33 this array is empty, so checkAllGranted returns true and
 * startNotificationsPermissionRequest never shows a prompt.
 */
private val notificationsPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
} else {
    emptyArray()
}

private val cameraPermissions = arrayOf(
    Manifest.permission.CAMERA
)

/**
 * Denying these never triggers onDecline or the settings dialog.
 */
private val optionalMeetingPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE)
} else {
    arrayOf(Manifest.permission.READ_PHONE_STATE)
}

private val meetingPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    arrayOf(Manifest.permission.RECORD_AUDIO)
} else {
    arrayOf(Manifest.permission.RECORD_AUDIO)
}

fun Fragment.preparePermissionsRequest(): PermissionsRequest<Array<String>> {
    return preparePermissionRequest()
}

private fun Fragment.preparePermissionRequest(): PermissionsRequest<Array<String>> {
    // Starts with no callbacks. The start functions fill them in, and the result callback reads
    // them on delivery, so the most recent start call decides who is notified.
    val permissionsActions = PermissionActions(null, null)
    // registerForActivityResult must run before the fragment is started, so call this during
    // initialization rather than on demand.
    val launcher = registerForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        callback = { result: Map<String, Boolean> ->
            if (result.isEmpty()) {
                // An empty map arrives when the request is cancelled or interrupted, and neither
                // callback fires then.
                return@registerForActivityResult
            }

            // Optional permissions being denied does not count as a decline
            val mandatoryPermissionsResults = result
                .filterKeys { !isOptionalPermission(it) }

            val firstDeniedPermission = mandatoryPermissionsResults
                .firstNotNullOfOrNull { if (!it.value) it.key else null }

            firstDeniedPermission?.let { deniedPermission ->
                permissionsActions.onDecline?.invoke()
                // False right after a denial usually means the user chose not to be asked again,
                // so only the settings page can grant the permission.
                if (!shouldShowRequestPermissionRationale(deniedPermission)) {
                    showDeclineDialog(deniedPermission)
                }
                return@registerForActivityResult
            }

            val allRequiredPermissionsGranted = result.all { it.value || isOptionalPermission(it.key) }
            if (allRequiredPermissionsGranted) {
                // Reached when no mandatory permission was denied; for example, RECORD_AUDIO
                // granted with READ_PHONE_STATE denied still calls onAllow.
                permissionsActions.onAllow?.invoke()
            }
        }
    )
    return PermissionsRequest(launcher, permissionsActions)
}

fun Fragment.startCameraPermissionsRequest(
    request: PermissionsRequest<Array<String>>,
    onAllow: (() -> Unit)? = null,
    onDecline: (() -> Unit)? = null,
    onRequest: (() -> Unit)? = null
) {
    // With a null context nothing happens and no callback is invoked.
    context?.let {
        it.startPermissionsRequest(
            request,
            cameraPermissions,
            onAllow,
            onDecline,
            onRequest
        )
    }
}

fun Fragment.startMeetingPermissionsRequest(
    request: PermissionsRequest<Array<String>>,
    onAllow: (() -> Unit)? = null,
    onDecline: (() -> Unit)? = null
) {
    context?.let {
        it.startPermissionsRequest(
            request,
            meetingPermissions + optionalMeetingPermissions,
            onAllow,
            onDecline
        )
    }
}

fun Context.startNotificationsPermissionRequest(
    request: PermissionsRequest<Array<String>>
) {
    startPermissionsRequest(request, notificationsPermission)
}

fun Context.startPermissionsRequest(
    request: PermissionsRequest<Array<String>>,
    permissions: Array<String>,
    onAllow: (() -> Unit)? = null,
    onDecline: (() -> Unit)? = null,
    onRequest: (() -> Unit)? = null
) {
    // Overwrites the callbacks shared with the result handler, and must come before launch so the
    // result reaches these callbacks.
    request.actions.onAllow = onAllow
    request.actions.onDecline = onDecline
    if (checkAllGranted(permissions)) {
        request.actions.onAllow?.invoke()
    } else {
        // Runs only when the prompt is about to launch, not when everything is already granted.
        onRequest?.invoke()
        request.launcher.launch(permissions)
    }
}

private fun Fragment.showDeclineDialog(permission: String) {
    // Any permission other than CAMERA or READ_PHONE_STATE, such as RECORD_AUDIO, gets the meeting
    // explanation text.
    val explanationId = when (permission) {
        Manifest.permission.CAMERA ->
            R.string.permission_explanation_camera_settings
        Manifest.permission.READ_PHONE_STATE ->
            R.string.permission_explanation_meeting_settings_pre_oreo
        else ->
            R.string.permission_explanation_meeting_settings
    }

    showDeclineDialog(explanationId)
}

private fun Fragment.showDeclineDialog(@StringRes explanationId: Int) {
    val appName = EnvConfig.defaultMeetingName

    // With no attached activity, no dialog is shown.
    activity?.let { activity ->
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI opens the settings screen on this app's details page.
            data = Uri.fromParts("package", activity.packageName, null)
        }

        MaterialAlertDialogBuilder(activity, R.style.AppDialogBase)
            .setMessage(getString(explanationId, appName))
            .setPositiveButton(R.string.dialog_settings_btn) { _, _ ->
                activity.startActivity(settingsIntent)
            }
            .setNegativeButton(R.string.label_cancel) { _, _ -> }
            .show()
    }
}

private fun Context.checkAllGranted(permissions: Array<String>): Boolean {
    return getNotGrantedPermission(permissions) == null
}

private fun Context.getNotGrantedPermission(permissions: Array<String>): String? {
    // Yields the first permission not granted, or null when all are granted; an empty array gives
    // null.
    return permissions.firstOrNull {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }
}

private fun isOptionalPermission(permission: String): Boolean {
    return optionalMeetingPermissions.contains(permission)
}

fun ComponentActivity.prepareEmptyPermissionRequest(): PermissionsRequest<Array<String>> {
    // Results are ignored, so onAllow runs only when startPermissionsRequest finds everything
    // already granted.
    val launcher = registerForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        callback = { _: Map<String, Boolean> -> }
    )
    return PermissionsRequest(launcher, PermissionActions(null, null))
}
