/*
 * Drives the screen for editing a group chat's or channel's name and description, reading from and
 * writing through the manage-chat interactor and closing the screen through the screen
 * transitions. On first attach it fills the fields with the starting values and subscribes to
 * three streams, each of which can end the screen with a toast. On every attach it loads the chat,
 * rejects a group user who is not a member, and picks the labels for the chat kind. The view
 * writes currentName and currentDescription, and updateSaveButtonState reads them to gate saving.
 */
package net.evvotec.sip.ui.mvp.presenters.channels

import androidx.fragment.app.FragmentActivity
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions
import net.evvotec.sip.ui.mvp.views.channels.EditChannelInfoView
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * The starting name and description are kept for the whole life of the presenter so the save
 * button can compare edits against them.
 */
@InjectViewState
class EditChannelInfoPresenter(
    private val chatId: String,
    private val manageChatInteractor: IManageChatInteractor,
    private val manageChatNameScreenTransitions: ManageChatNameScreenTransitions,
    private val initialName: String,
    private val initialDescription: String,
    private val activity: FragmentActivity
) : BasePresenter<EditChannelInfoView>() {

    private val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging
    )

    /**
     * This is public and is not assigned anywhere in this class, so the view must keep it current
     * before calling updateSaveButtonState.
     */
    var currentName: String = ""
    var currentDescription: String = ""

    /**
     * This runs once per presenter. All subscriptions are added with addDisposable and are tied to
     * the presenter's lifetime.
     */
    override fun onFirstViewAttach() {
        viewState.setupData(initialName, initialDescription)

        manageChatInteractor.unmarkChatPending(chatId)

        // This is the only stream here given an explicit io scheduler. The others run on whatever
        // scheduler the interactor supplies.
        val chatInfoDisposable = manageChatInteractor.observeCompanySmsGroupRemoved(chatId)
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showToast(R.string.chat_not_found)
                manageChatNameScreenTransitions.close()
            }, { error ->
                logger.error(error, null)
            })

        addDisposable(chatInfoDisposable)

        val nameDisposable = manageChatInteractor.waitForUserRemovedEvent(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showToast(R.string.chat_not_found)
                manageChatNameScreenTransitions.close()
            }, { error ->
                logger.error(error, null)
            })

        addDisposable(nameDisposable)

        // Unlike the two streams above, an error here also closes the screen, with an
        // internal-error toast.
        val participatingObservable = manageChatInteractor.checkParticipationOnConnection(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasParticipation ->
                if (!hasParticipation) {
                    viewState.showToast(R.string.chat_not_found)
                    manageChatNameScreenTransitions.close()
                }
            }, { error ->
                logger.error(error, null)
                viewState.showToast(R.string.sms_error_internal_error)
                manageChatNameScreenTransitions.close()
            })

        addDisposable(participatingObservable)
    }

    /**
     * This runs on every attach, such as after a configuration change. The chat is fetched again
     * and one more disposable is added each time.
     */
    override fun attachView(view: EditChannelInfoView) {
        super.attachView(view)

        val disposable = manageChatInteractor.getChat(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chatWithContact ->
                if (chatWithContact.chat.isGroup() && !chatWithContact.chat.isChannel()) {
                    // A null id becomes an empty string before the membership checks below.
                    val currentUserId = manageChatInteractor.getCurrentUserId().orEmpty()

                    // Only a participant of the group may edit its info
                    if (!JidUtils.isAssignedJid(currentUserId) ||
                        !chatWithContact.chat.memberJids.contains(currentUserId)
                    ) {
                        viewState.showToast(R.string.sms_error_internal_error)
                        manageChatNameScreenTransitions.close()
                        return@subscribe
                    }
                }

                // The label choice is channel first, then the GROUP_MMS mode, and every other chat
                // falls into the last branch.
                if (chatWithContact.chat.isChannel()) {
                    viewState.setScreenTitle(activity.getString(R.string.messaging_channel_chat))
                    viewState.setNameFieldTitle(activity.getString(R.string.mc_channel_name_label))
                    viewState.setDescriptionFieldTitle(activity.getString(R.string.mc_channel_description_label))
                } else if (chatWithContact.chat.chatMode == ChatMode.GROUP_MMS) {
                    viewState.setScreenTitle(activity.getString(R.string.mc_group_chat_last_name_label))
                    viewState.setNameFieldTitle(activity.getString(R.string.messaging_conversation_title))
                    viewState.setDescriptionFieldTitle(activity.getString(R.string.mc_chat_description_label))
                } else {
                    viewState.setScreenTitle(activity.getString(R.string.mc_group_chat_last_name_label))
                    viewState.setNameFieldTitle(activity.getString(R.string.mc_group_name_label))
                    viewState.setDescriptionFieldTitle(activity.getString(R.string.mc_chat_description_label))
                }
            }, { error ->
                logger.error(error, null)
                viewState.showToast(R.string.sms_error_internal_error)
                manageChatNameScreenTransitions.close()
            })

        addDisposable(disposable)
    }

    /**
     * The progress dialog appears when the update is subscribed. On success the screen closes
     * without hiding the dialog. On failure the dialog is hidden, the keyboard is closed, and the
     * user can try again.
     */
    fun saveInfo(name: String, description: String) {
        manageChatInteractor.updateChannelInfo(chatId, name, description)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgressDialog(R.string.loading) }
            .subscribe(
                { manageChatNameScreenTransitions.close() },
                {
                    logger.error(it, null)
                    viewState.showError(R.string.mc_error_update_info)
                    viewState.hideProgressDialog()
                    viewState.closeKeyboard()
                }
            )
            .let { addDisposable(it) }
    }

    fun updateSaveButtonState() {
        // Saving needs at least three characters and a change to at least one field. For example,
        // with initialName "Team" and the description unchanged, "Ops" enables the button, "Ab"
        // disables it, and "Team" disables it.
        val isEnabled = currentName.length >= 3 &&
                (currentName != initialName || currentDescription != initialDescription)
        viewState.setSaveBtnEnabled(isEnabled)
    }

}
