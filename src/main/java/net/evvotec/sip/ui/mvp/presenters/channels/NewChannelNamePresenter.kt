/*
 * Backs the channel name step of channel creation. On first attach it adds the contact for
 * channelId, if there is one, to provisioning. Back clears the provisional state and leaves the
 * screen, and Next saves the entered details and moves on. Every interactor result is observed on
 * the Android main thread and registered through addDisposable.
 */
package net.evvotec.sip.ui.mvp.presenters.channels

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions
import net.evvotec.sip.ui.mvp.views.channels.INewChannelNameView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class NewChannelNamePresenter(
    private val manageChatNameScreenTransitions: ManageChatNameScreenTransitions,
    private val manageChatInteractor: IManageChatInteractor,
    private val channelId: String?
) : BasePresenter<INewChannelNameView>() {

    /**
     * Logger tagged as a UI presenter in the messaging feature; here it logs only save failures.
     */
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    /**
     * Runs once per presenter, not on every reattach. With no channelId nothing is added; a
     * failure only shows an error and is not retried.
     */
    override fun onFirstViewAttach() {
        channelId?.let {
            addDisposable(
                manageChatInteractor.addContactToProvisioning(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { viewState.showError(R.string.chat_create_channel_media_message_failed) })
            )
        }
    }

    /**
     * clearPickedContacts starts only after clearProvisionalChannel completes, so an error in clearProvisionalChannel skips the
     * clear.
     */
    fun onBackClick() {
        addDisposable(
            manageChatInteractor.clearProvisionalChannel()
                .andThen(manageChatInteractor.clearPickedContacts())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The user goes back whether the cleanup succeeds or fails, so a failed
                    // cleanup never keeps them on this screen.
                    manageChatNameScreenTransitions.goBack()
                }, { manageChatNameScreenTransitions.goBack() })
        )
    }

    /**
     * Name and description are trimmed before saving, so "  Team  " is saved as "Team"; isPublic
     * is passed through unchanged.
     */
    fun onNextBtnClick(name: String, description: String, isPublic: Boolean) {
        addDisposable(
            manageChatInteractor.saveChannelInfo(name.trim(), description.trim(), isPublic)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ manageChatNameScreenTransitions.next() }, {
                    logger.logThrowable(it, null)
                    viewState?.showError(R.string.generic_server_error)
                })
        )
    }

    companion object
}
