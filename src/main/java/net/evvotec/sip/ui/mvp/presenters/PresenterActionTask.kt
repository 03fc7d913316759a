/*
 * Runs a follow-up step for one of several presenters when an RxJava 3 Action completes. caseId
 * chooses the presenter type, the argument type and the step. Because run takes no input, every
 * value comes from the constructor's arg. The steps refresh call blockings with undo, save a
 * calling network number and navigate, close a deleted chat, confirm an SMS channel contact
 * selection, or clear or set voicemail selection by phone number.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.ui.mvp.views.ICallBlockingsView
import net.evvotec.sip.ui.mvp.views.IChatTitleView
import net.evvotec.sip.ui.mvp.views.IVoicemailView

class PresenterActionTask(private val presenter: BasePresenter<*>, private val arg: Any?, private val caseId: Int) :
    Action {
    override fun run() {
        when (caseId) {
            // Reloads the list, leaves action mode and offers an undo built from the same list.
            // Only then does it hide progress and re-enable the list. Each view call is skipped
            // when no view is attached.
            0 -> with(presenter as CallBlockingsPresenter) {
                loadCallBlockings(false)
                (view as ICallBlockingsView?)?.stopActionMode()
                (view as ICallBlockingsView?)?.showUndoAction(PresenterBlockingTask(this, arg as ArrayList<*>, 0))
                (view as ICallBlockingsView?)?.showProgress(false)
                (view as ICallBlockingsView?)?.setListEnabled(true)
            }

            1 -> {
                with(presenter as CallingNetworkSettingFragmentPresenter) {
                    // The number is saved even when blank.
                    callThroughInteractor.updatePhoneNumber(arg as String)
                    when {
                        // A non-blank number closes the screen during initial setup and otherwise
                        // goes back.
                        arg.isNotBlank() -> if (isInitialSetup) closeScreen() else transitions.onBackClicked()
                        else -> {
                            // A blank number disables call-through and records two analytics
                            // events before navigating.
                            callingNetworkStorage.setCallThroughEnabled(false)
                            callThroughAnalyticsHelper.analytics.logEvent(
                                Event.Builder(EventNames.CALL_THROUGH_DISABLED).build()
                            )
                            callThroughAnalyticsHelper.analytics.logEvent(
                                Event.Builder(EventNames.CALLING_NETWORK_EMPTY_MOBILE_NUMBER).build()
                            )
                            // During initial setup the flow continues as a save, otherwise it goes
                            // back.
                            if (isInitialSetup) transitions.onSaveClicked() else onBackClicked()
                        }
                    }
                }
            }

            2 -> with(presenter as ChatTitlePresenter) {
                // The arg must be the deleted Chat, whose jid is logged before the view closes.
                logger.logDebug("[Chat deleted. closeChat. chatJid:${(arg as Chat).jid}]", null)
                (view as IChatTitleView).closeChat()
            }

            3 -> (presenter as NewSmsChannelParticipantsPresenter)
                .applyContactSelection(arg as ProvisionalSmsChannelContact, true)

            4 -> with(presenter as VoicemailPresenter) {
                (view as IVoicemailView).setVoicemailList(
                    items.map { item ->
                        if (item.voicemail.phoneNumber == (arg as Voicemail).phoneNumber) {
                            // The arg here is a Voicemail, and items with the same phone number
                            // (exact string equality) are deselected. The fallback below takes a
                            // plain number string and selects instead.
                            item.copy(isSelected = false)
                        } else item
                    })
            }

            else -> with(presenter as VoicemailPresenter) {
                (view as IVoicemailView).setVoicemailList(
                    items.map { item ->
                        if (item.voicemail.phoneNumber == arg as String) {
                            item.copy(isSelected = true)
                        } else item
                    })
            }
        }
    }
}
