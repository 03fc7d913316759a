/*
 * Holds completion actions for several presenters, with caseIndex choosing which presenter type
 * the given one is cast to and what happens. The actions hide a saving or title progress
 * indicator, close or leave a screen, reset the chat attachments size, or dispose a search
 * subscription. A presenter of the wrong type for the index throws ClassCastException when run.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.views.ICallingNetworkSettingView
import net.evvotec.sip.ui.mvp.views.ICallingNetworkView
import net.evvotec.sip.ui.mvp.views.IChatSettingsView
import net.evvotec.sip.ui.mvp.views.IChatTitleView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.utils.ui.AttachmentUtils

class PresenterHideProgressAction(
    private val presenter: BasePresenter<*>,
    private val caseIndex: Int
) : Action {

    override fun run() {
        when (caseIndex) {
            0 -> (presenter as CallingNetworkFragmentPresenter).let {
                val view = it.view as ICallingNetworkView
                view.hideSavingProgressDialog()
            }

            1 -> (presenter as CallingNetworkSettingFragmentPresenter).let {
                val view = it.view as ICallingNetworkSettingView
                view.hideSavingProgressDialog()
            }

            2 -> (presenter as ChannelPropertiesPresenter).let {
                val transitions = it.transitions
                // Index 2 closes the channel properties screen through its transitions.
                transitions.close()
            }

            3 -> (presenter as ChatSettingsPresenter).let {
                // Index 3 zeroes the stored attachments size and shows the subtitle with a
                // formatted size of zero, so both agree after clearing.
                it.attachmentsSize = 0L
                val view = it.view as IChatSettingsView
                view.setClearAttachmentsDescription(
                    it.context.getString(
                        R.string.chat_settings_clear_attachments_subtitle,
                        AttachmentUtils.formatFileSize(0L)
                    )
                )
            }

            4 -> (presenter as ChatTitlePresenter).let {
                val view = it.view as IChatTitleView
                view.hideProgress()
            }

            5 -> {
                val transitions = (presenter as NewSmsChannelParticipantsPresenter).screenTransitions
                // Index 5 leaves the new SMS channel participants screen once the action
                // completes.
                transitions.onBackClicked()
            }

            // Index 6 and the default index only end the current search stream, and nothing is
            // shown.
            6 -> (presenter as SearchCallBlockingPresenter).searchDisposable.disposeQuietly()
            else -> (presenter as SearchCompanySmsChatsPresenter).searchSubscription.unsubscribeQuietly()
        }
    }
}
