/*
 * Alert with a single OK button telling the user a call could not be continued. Before creating
 * the fragment, its Builder fills the shared Config with a tag, a title and a message formatted
 * with the app name.
 */
package net.evvotec.sip.ui.dialogs

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import net.evvotec.sip.R

class CallCouldNotBeContinuedDialog : BaseDialogFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The target fragment is tried before the host activity; if neither implements
        // DismissCallback, the dismissal is reported to no one.
        val callback = targetFragment as? DismissCallback
            ?: activity as? DismissCallback
        callback?.onDismissed(config.tag)
    }

    class Builder(activity: FragmentActivity, config: Config) : BaseDialogFragment.Builder<Config>(activity, config) {

        override fun createFragment(): DialogFragment {
            config.apply {
                tag = CallCouldNotBeContinuedDialog::class.java.simpleName
                setTitle(R.string.call_could_not_be_continued_title)
                message = activity.getString(R.string.call_could_not_be_continued_message, "Ringwave")
            }
            setButtonResIds(android.R.string.ok, 0)
            return CallCouldNotBeContinuedDialog()
        }
    }
}
