package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelNameScreenTransitions
import net.evvotec.sip.ui.mvp.views.INewSmsChannelNameView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class NewSmsChannelNamePresenter(
    private val newSmsChannelNameScreenTransitions: NewSmsChannelNameScreenTransitions,
    private val smsRecipientsInteractor: ISmsRecipientsInteractor
) : BasePresenter<INewSmsChannelNameView>() {

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.GroupMMS)

    /**
     * Steps run in order: recipients are cleared only after createGroupMmsChannel succeeds, and the jid it
     * returns is passed on. A failure at any step skips the later steps and goes to the error
     * branch.
     */
    fun onCreateButtonClick(name: String) {
        val disposable = smsRecipientsInteractor.loadRecipientsLazy()
            .flatMap { provisionalContacts -> smsRecipientsInteractor.createGroupMmsChannel(name, provisionalContacts) }
            .flatMap { jid -> smsRecipientsInteractor.clearRecipients().toSingleDefault(jid) }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Shown on subscribe and hidden on both success and error, so the dialog never
                // stays open.
                viewState?.showProgressDialog(2132018198)
            }
            .subscribe(
                {
                    // This is the jid from createGroupMmsChannel, emitted after clearRecipients completes.
                    newSmsChannelNameScreenTransitions.openChat(it)
                    viewState?.hideProgressDialog()
                },
                {
                    logger.logThrowable(it, null)
                    viewState?.showError(2132017528)
                    viewState?.hideProgressDialog()
                }
            )
        addDisposable(disposable)
    }
}
