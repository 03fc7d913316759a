/*
 * Adds a user-facing sentence explaining one runtime permission to a shared set.
 * PermissionsManager calls it once for each missing permission to build the body of its
 * explanation dialog. Because the class is open, subclasses can override addExplanation to change
 * or extend the texts.
 */
package net.evvotec.sip.utils.permissions

import android.Manifest
import android.app.Activity
import net.evvotec.sip.R
import net.evvotec.sipdata.utils.BasePermissionsManager

open class DefaultExplanationBuilder : BasePermissionsManager.ExplanationBuilder {

    open fun addExplanation(context: Activity, items: LinkedHashSet<String>, permission: String) {
        when (permission) {
            // The camera text takes the app name as its format argument.
            Manifest.permission.CAMERA -> items.add(
                String.format(
                    context.getString(R.string.permission_explain_camera),
                    context.getString(R.string.app_name)
                )
            )
            Manifest.permission.RECORD_AUDIO -> items.add(context.getString(R.string.permission_explain_record_audio))
            // Both contact permissions add the same text, so the LinkedHashSet keeps only one
            // copy; the two storage permissions behave the same way. A permission not listed here
            // adds nothing.
            Manifest.permission.WRITE_CONTACTS -> items.add(context.getString(R.string.permission_explain_manage_contacts))
            Manifest.permission.READ_CONTACTS -> items.add(context.getString(R.string.permission_explain_manage_contacts))
            Manifest.permission.BLUETOOTH_CONNECT -> items.add(context.getString(R.string.permission_explain_bluetooth_connect))
            Manifest.permission.READ_EXTERNAL_STORAGE -> items.add(context.getString(R.string.permission_explain_read_storage))
            Manifest.permission.READ_MEDIA_AUDIO -> items.add(context.getString(R.string.permission_explain_read_storage))
            Manifest.permission.POST_NOTIFICATIONS -> items.add(context.getString(R.string.permission_explain_notifications))
        }
    }
}
