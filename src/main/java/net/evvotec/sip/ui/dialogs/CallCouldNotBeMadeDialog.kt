/*
 * Alert with one OK button saying a call could not be made. The Builder writes the tag, title and
 * an app-name message into Config, and the fragment reports its dismissal through DismissCallback.
 */
package net.evvotec.sip.ui.dialogs

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import net.evvotec.sip.R

class CallCouldNotBeMadeDialog : BaseDialogFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The lookup checks the target fragment first, then the activity; the callback receives
        // config.tag, which the Builder sets to this class's simple name.
        val callback = targetFragment as? DismissCallback
            ?: activity as? DismissCallback
        callback?.onDismissed(config.tag)
    }

    class Builder(activity: FragmentActivity, config: Config) : BaseDialogFragment.Builder<Config>(activity, config) {

        override fun createFragment(): DialogFragment {
            config.apply {
                tag = CallCouldNotBeMadeDialog::class.java.simpleName
                setTitle(R.string.call_could_not_be_made_title)
                message = activity.getString(R.string.call_could_not_be_made_message, "Ringwave")
            }
            setButtonResIds(android.R.string.ok, 0)
            return CallCouldNotBeMadeDialog()
        }
    }
}
