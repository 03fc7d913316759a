/*
 * Shows a dialog that asks the user to grant camera permission through the system settings page
 * for this app. The companion's create fills a Config with a tag, a title formatted with the app
 * name, a message and two button labels, then shows it through the base builder, which gets this
 * class from createFragment. On the positive button, onPositiveClick checks the tag set by create
 * and opens the app details screen. If no activity can handle that intent, the exception is logged
 * and the click has no other effect.
 */
package net.evvotec.sip.ui.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import net.evvotec.sip.R
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CameraPermissionDialog : BaseDialogFragment() {
    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Navigation, AppFeature.User.Contacts
    )

    override fun onPositiveClick() {
        // The tag guard makes the settings screen open only for a dialog whose config carries the
        // tag set in create; with any other tag the positive click does nothing here.
        if (config.tag == "CameraPermissionDialog") {
            try {
                val context = requireContext()
                // Uri.fromParts("package", packageName, null) builds a package URI naming this
                // app, which the details-settings action uses to pick whose settings page to open.
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                logger.logThrowable(e, null)
            }
        }
    }

    class Builder(
        fragment: Fragment,
        config: Config
    ) : BaseDialogFragment.Builder<Config>(fragment, config) {
        override fun createFragment(): DialogFragment {
            return CameraPermissionDialog()
        }
    }

    companion object {

        fun create(fragment: Fragment): DialogFragment {
            val builder = Builder(fragment, Config())
            builder.config.tag = "CameraPermissionDialog"
            val context = builder.activity
            // The title resource is a format pattern, and app_name fills its placeholder.
            builder.config.title = String.format(
                context.resources.getString(R.string.ma_permission_title),
                context.resources.getString(R.string.app_name)
            )
            builder.setMessage(R.string.ma_camera_permission_message)
            builder.setButtonResIds(R.string.app_settings_label, R.string.close_label)
            return builder.show()
        }
    }
}
