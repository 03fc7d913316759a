/*
 * Shows attachment choices in an options bottom sheet, with a shorter list when a chat is
 * selected, and reports the chosen option to the target fragment or the activity.
 */
package net.evvotec.sip.ui.dialogs

import android.os.Bundle
import net.evvotec.sip.ui.fragments.BaseFragment

class AttachmentOptionsDialog : BaseOptionsBottomSheetDialog() {

    class Builder(
        fragment: BaseFragment,
        isChatSelected: Boolean
    ) : OptionsBottomSheetDialogBuilder(fragment, fragment.activity, Config(Bundle())) {

        override fun getFragmentTag() = "AttachmentOptionsDialog"

        override fun createFragment() = AttachmentOptionsDialog()

        /**
         * The chat branch offers two options and the other branch offers four; each Option pairs a
         * string resource with a drawable resource.
         */
        init {
            if (isChatSelected) {
                config.setOptions(
                    listOf(
                        Option(2132017804, 2131231887),
                        Option(2132017806, 2131231890)
                    )
                )
            } else {
                config.setOptions(
                    listOf(
                        Option(2132017802, 2131231886),
                        Option(2132017803, 2131231887),
                        Option(2132017805, 2131231890),
                        Option(2132017807, 2131231893)
                    )
                )
            }
        }
    }

    /**
     * The target fragment set by the builder is tried first, then the activity; if neither
     * implements Listener, the click is dropped.
     */
    override fun onOptionClicked(option: Int) {
        (targetFragment as? Listener ?: activity as? Listener)?.onOptionSelected("AttachmentOptionsDialog", option, config.bundle)
    }
}
