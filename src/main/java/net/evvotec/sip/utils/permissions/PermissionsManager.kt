/*
 * Asks for Android runtime permissions by request code and reports the outcome to queued
 * callbacks. The public requestPermissions records each PermissionAction under its code in
 * pendingActions; only for the first caller of a code does the private requestPermissions build
 * the permission set, drop those already granted, and either ask the system directly or first show
 * an explanation dialog. The system's answer comes back through onRequestPermissionsResult, which
 * reduces it to one granted flag. dispatchResult then calls onGranted or onDenied on the queued
 * actions and removes them. A code handled in one of the two when blocks must also appear in the
 * other, or its actions are never dispatched.
 */
package net.evvotec.sip.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.IPermissionsStorage
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.Explanation
import net.evvotec.sipdata.utils.TextUtil

class PermissionsManager(
    private val permissionsStorage: IPermissionsStorage
) : BasePermissionsManager() {

    /**
     * Used by request(); the builder passed to requestWithExplanation replaces it for that call
     * only.
     */
    private val explanationBuilder: DefaultExplanationBuilder = DefaultExplanationBuilder()

    // All access should be synchronized on itself.
    private val pendingActions: MutableMap<Int, MutableList<PermissionAction>> = mutableMapOf()

    /**
     * Returns false for unknown codes and for empty results, and true once a known code has been
     * dispatched.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        // Returning here skips dispatch, so actions queued under the code stay in pendingActions,
        // and later requests with that code only join the queue.
        if (grantResults.isEmpty()) {
            return false
        }

        when (requestCode) {
            251, // microphone, requested without explanation
            LOG_SUBMISSION_SCREEN_PERMISSION_REQUEST_CODE,
            CALL_UI_PERMISSIONS_REQUEST_CODE,
            256, // bluetooth
            257, // camera
            258, // notifications and microphone
            260 -> { // audio files
                // Granted only if every entry is granted: results [GRANTED, DENIED] give false, so
                // one denial fails the whole group.
                val granted = grantResults.fold(true) { acc, result ->
                    acc && result == PackageManager.PERMISSION_GRANTED
                }
                dispatchResult(requestCode, granted)
                return true
            }
            // For the call code only READ_CONTACTS decides: with the microphone denied and
            // contacts granted, the actions still get onGranted. If READ_CONTACTS was not in the
            // request, for example because it was already held, indexOf gives -1 and the result
            // counts as denied.
            CALL_PERMISSION_REQUEST_CODE -> {
                val index = permissions.indexOf(Manifest.permission.READ_CONTACTS)
                val granted = index != -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED
                dispatchResult(requestCode, granted)
                return true
            }
            else -> return false
        }
    }

    /**
     * Builds the permission list for the code and asks for whatever is still missing. The caller
     * holds the pendingActions lock, and every path here that finishes at once goes through
     * dispatchResult.
     */
    private fun requestPermissions(
        activity: Activity?,
        requestCode: Int,
        @StringRes buttonText: Int,
        explanationBuilder: DefaultExplanationBuilder
    ) {
        // A null activity returns without requesting or dispatching, so the action just queued
        // waits for a later result with this code.
        activity ?: return
        // Unknown codes give null and end the call without a request. Before Android 12 the
        // bluetooth code needs no runtime permission and succeeds at once.
        val permissions = when (requestCode) {
            251, // microphone, requested without explanation
            CALL_UI_PERMISSIONS_REQUEST_CODE -> {
                arrayOf(Manifest.permission.RECORD_AUDIO)
            }
            // This order sets the order of names in the dialog: notifications first on Android 13
            // and later, then microphone and contacts, then bluetooth on Android 12 and later.
            CALL_PERMISSION_REQUEST_CODE -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    emptyArray()
                }) + arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                ) + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
                } else {
                    emptyArray()
                })
            }
            LOG_SUBMISSION_SCREEN_PERMISSION_REQUEST_CODE -> {
                CONTACT_PERMISSIONS
            }
            257 -> { // camera
                arrayOf(Manifest.permission.CAMERA)
            }
            256 -> { // bluetooth
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
                } else {
                    emptyArray()
                }
            }
            258 -> { // notifications and microphone
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    emptyArray()
                }) + arrayOf(Manifest.permission.RECORD_AUDIO)
            }
            260 -> { // audio files
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            else -> null
        } ?: return

        // Only permissions not yet held are explained or requested.
        val permissionsToRequest = permissions.filterNot {
            isPermissionGranted(activity, it)
        }

        // Nothing is missing, for example when all are held or an older Android version yields an
        // empty array, so the actions get onGranted at once with no system prompt.
        if (permissionsToRequest.isEmpty()) {
            dispatchResult(requestCode, true)
            return
        }

        // A null explanation means the system is asked directly; code 251 always takes that path.
        val explanation: Explanation? = if (requestCode == 251) {
            // No explanation dialog for the microphone priority request
            null
        } else {
            // Keeps permissions that need a rationale or were never requested before. If none
            // remain, the result is null, so a permission already requested whose rationale flag
            // is false gets no dialog.
            permissionsToRequest.filter { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    || !permissionsStorage.isPermissionRequested(permission)
            }.takeIf { it.isNotEmpty() }
                ?.let { missingPermissions ->
                    val permissionList = LinkedHashSet<String>()
                    // Both contact permissions map to one name, as do both storage permissions;
                    // the LinkedHashSet keeps first-seen order and drops the repeat.
                    missingPermissions.forEach { permission ->
                        when (permission) {
                            Manifest.permission.CAMERA -> permissionList.add(
                                activity.getString(R.string.permission_name_camera)
                            )
                            Manifest.permission.RECORD_AUDIO -> permissionList.add(
                                activity.getString(R.string.permission_name_microphone)
                            )
                            Manifest.permission.WRITE_CONTACTS -> permissionList.add(
                                activity.getString(R.string.permission_name_contacts)
                            )
                            Manifest.permission.READ_CONTACTS -> permissionList.add(
                                activity.getString(R.string.permission_name_contacts)
                            )
                            Manifest.permission.BLUETOOTH_CONNECT -> permissionList.add(
                                activity.getString(R.string.permission_explain_membership)
                            )
                            Manifest.permission.READ_EXTERNAL_STORAGE -> permissionList.add(
                                activity.getString(R.string.permission_name_storage)
                            )
                            Manifest.permission.READ_MEDIA_AUDIO -> permissionList.add(
                                activity.getString(R.string.permission_name_storage)
                            )
                            Manifest.permission.POST_NOTIFICATIONS -> {
                                permissionList.add(activity.getString(R.string.permission_name_notifications))
                            }
                        }
                    }
                    // Joins the names with commas and puts the localized "and" before the last
                    // one: [A, B, C] becomes "A, B and C", [A, B] becomes "A and B", and a single
                    // name stands alone.
                    val formattedList = StringBuilder().apply {
                        permissionList.forEachIndexed { index, item ->
                            if (this.isNotEmpty()) {
                                if (index == permissionList.size - 1) {
                                    this.append("${TextUtil.SPACE}${activity.getString(R.string.conjunction_and)}${TextUtil.SPACE}")
                                } else {
                                    this.append("${TextUtil.COMMA}${TextUtil.SPACE}")
                                }
                            }
                            this.append(item)
                        }
                    }.toString()
                    // The app name and the joined list fill the two format arguments of the
                    // message string.
                    val message = activity.getString(
                        R.string.permission_explanation_message,
                        activity.getString(R.string.app_name),
                        formattedList
                    )

                    // The paragraphs come from the builder passed in, which shadows the field.
                    // They are joined with blank lines, and a permission the builder does not know
                    // adds no paragraph.
                    val explanations = LinkedHashSet<String>()
                    missingPermissions.forEach { permission ->
                        explanationBuilder.addExplanation(activity, explanations, permission)
                    }
                    val explanationText = StringBuilder().apply {
                        explanations.forEach { item ->
                            if (this.isNotEmpty()) {
                                this.append("\n\n")
                            }
                            this.append(item)
                        }
                    }.toString()

                    // The built sentence and the paragraphs become the Explanation whose title and
                    // message fill the dialog below.
                    Explanation(
                        message,
                        explanationText
                    )
                }
        }

        // Each permission is marked as requested just before the system prompt, which makes the
        // never-requested test above false on the next request.
        val permissionsToRequestArray = permissionsToRequest.toTypedArray()
        if (explanation == null) {
            permissionsToRequestArray.forEach { permission ->
                permissionsStorage.setPermissionRequested(permission)
            }
            ActivityCompat.requestPermissions(activity, permissionsToRequestArray, requestCode)
        } else {
            // Because the dialog is not cancelable, it closes only through one of its two buttons.
            // OK marks the permissions and requests them; the other button reports denial to the
            // queued actions without asking the system.
            MaterialAlertDialogBuilder(activity, R.style.CallerDialogTheme)
                .setTitle(explanation.title)
                .setMessage(explanation.message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    permissionsToRequestArray.forEach { permission ->
                        permissionsStorage.setPermissionRequested(permission)
                    }
                    ActivityCompat.requestPermissions(activity, permissionsToRequestArray, requestCode)
                }
                .setNegativeButton(buttonText) { _, _ ->
                    dispatchResult(requestCode, false)
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Queues the action under the code and starts a request only when no list exists for that code
     * yet, so callers of the same code share one prompt and one result. The private overload runs
     * inside the lock, and dispatchResult may take the same monitor again; JVM monitors are
     * reentrant.
     */
    fun requestPermissions(
        activity: Activity?,
        requestCode: Int, @StringRes buttonText: Int,
        permissionAction: PermissionAction,
        explanationBuilder: DefaultExplanationBuilder
    ) {
        synchronized(pendingActions) {
            val currentActionList = pendingActions[requestCode]
            if (currentActionList == null) {
                pendingActions[requestCode] = arrayListOf(permissionAction)
                requestPermissions(activity, requestCode, buttonText, explanationBuilder)
            } else {
                currentActionList.add(permissionAction)
            }
        }
    }

    /**
     * Uses the "not now" label for the dialog's negative button and the manager's own explanation
     * builder.
     */
    fun request(activity: Activity?, requestCode: Int, permissionAction: PermissionAction) {
        requestPermissions(activity, requestCode, R.string.permission_button_not_now, permissionAction, explanationBuilder)
    }

    /**
     * Same path as request, except that the caller chooses the negative button label and the
     * explanation builder.
     */
    fun requestWithExplanation(
        activity: Activity?,
        requestCode: Int, @StringRes buttonText: Int,
        permissionAction: PermissionAction,
        explanationBuilder: DefaultExplanationBuilder
    ) = requestPermissions(activity, requestCode, buttonText, permissionAction, explanationBuilder)

    /**
     * Removes the queued actions and calls each one with the single result while still holding the
     * lock. Callbacks run on the caller's thread, and a new request made from a callback for the
     * same code starts afresh because its list is already gone.
     */
    private fun dispatchResult(requestCode: Int, permissionGranted: Boolean) {
        synchronized(pendingActions) {
            // A result for the call code reaches actions queued under every code and empties the
            // whole map. For example, actions waiting on 257 and on 252 both receive the 252
            // result.
            val currentActionList = if (requestCode == CALL_PERMISSION_REQUEST_CODE) {
                pendingActions.keys.fold(ArrayList<PermissionAction>()) { acc, key ->
                    acc.addAll(pendingActions[key]!!)
                    acc
                }.also {
                    pendingActions.clear()
                }
            } else {
                pendingActions.remove(requestCode)
            }
            // A null list means nothing was queued, as after requestContactsPermissions, which
            // asks the system without registering an action.
            if (currentActionList != null) {
                currentActionList.forEach {
                    if (permissionGranted) {
                        it.onGranted()
                    } else {
                        it.onDenied()
                    }
                }
            }
        }
    }

    /**
     * Also used by BluetoothConnectAction; true only for PERMISSION_GRANTED.
     */
    fun isPermissionGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * With no permissions given, all() returns true.
     */
    fun areAllPermissionsGranted(context: Context, vararg permissions: String): Boolean {
        return permissions.all { permission -> isPermissionGranted(context, permission) }
    }

    /**
     * True when the contact permissions are already granted; otherwise asks for them (the answer
     * arrives through onRequestPermissionsResult) and returns false.
     */
    fun requestContactsPermissions(activity: Activity): Boolean {
        if (areAllPermissionsGranted(activity, *CONTACT_PERMISSIONS)) return true
        // This bypasses pendingActions: the later result for code 253 reaches only actions that a
        // requestPermissions call queued under that code.
        ActivityCompat.requestPermissions(activity, CONTACT_PERMISSIONS, LOG_SUBMISSION_SCREEN_PERMISSION_REQUEST_CODE)
        return false
    }

    /**
     * These named codes share one space with the literals 251, 256, 257, 258 and 260 used in both
     * when blocks, so a new code must differ from all of them.
     */
    companion object {
        const val CALL_PERMISSION_REQUEST_CODE = 252
        const val LOG_SUBMISSION_SCREEN_PERMISSION_REQUEST_CODE = 253
        const val CALL_UI_PERMISSIONS_REQUEST_CODE = 254
    }
}
