/*
 * Reacts to results and errors from the chat properties screen's streams, and caseIndex chooses
 * which reaction one instance performs. Each branch casts the untyped input to the type its stream
 * emits. It then reads or writes state on the presenter it was given, such as the view, logger,
 * interactor, subscriptions and the readOnly and isMuteUpdatePending flags. Loaded chats go to
 * presenter.handleChatLoaded and participant lists are mapped to UI contacts. Most failures are
 * logged and then lead to leaving the channel, going back or showing an error.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.os.Build
import com.daldevo.unidroid.core.format.formatEmojiOrText
import com.daldevo.unidroid.core.format.formatText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.domain.model.messaging.exceptions.NotParticipantException
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.views.IChatPropertiesView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers

/**
 * One instance serves one stream, and caseIndex is fixed at construction. An index with no branch
 * falls through to the else branch, which treats the input as a Throwable.
 */
class ChannelPropertiesResultHandler(
    private val presenter: ChannelPropertiesPresenter,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * The casts are not checked against caseIndex, so an input of the wrong type for the chosen
     * branch throws ClassCastException.
     */
    override operator fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                val chatWithContact = input as ChatWithContact
                val chat = chatWithContact.chat
                if (chat.mode == ChatMode.COMPANY_NUMBER) {
                    // Only company number chats with a matching jid get group observers. When no
                    // jid is found, the chat is still passed to handleChatLoaded below.
                    val jid = chat.smsGroupJids.let { JidUtils.findFirstMatch(it) }
                    if (jid != null) {
                        // The earlier observer is disposed before the field is replaced, so a
                        // presenter holds at most one group subscription when the chat is loaded
                        // again.
                        presenter.companySmsGroupObserver.disposeQuietly()
                        val observer = presenter.manageChatInteractor.observeCompanySmsGroup(jid)
                            .flatMapSingle { group ->
                                // The group's members become the participant list.
                                presenter.manageChatInteractor.getContacts(group.memberJids)
                                    .map { contacts -> contacts.map { presenter.uiChannelContactMapper.toUiChannelContact(it) } }
                            }
                            .subscribeOn(Rx3Schedulers.getIoScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { contacts ->
                                    (presenter.view as IChatPropertiesView)
                                        .setParticipants(contacts, presenter.manageChatInteractor.getCurrentUserId())
                                },
                                { throwable -> presenter.logger.logThrowable(throwable, null) },
                                StaticInitAction(1)
                            )
                        // Registering with the presenter's disposables ends the stream together
                        // with the presenter. Storing it in the field lets the next load dispose
                        // it.
                        presenter.addDisposable2(observer)
                        presenter.companySmsGroupObserver = observer
                        // The removal observer follows the same replace-and-store pattern. Its
                        // error callback is empty, so failures on this stream are dropped
                        // silently.
                        presenter.companySmsGroupRemovedObserver.disposeQuietly()
                        val removedObserver = presenter.manageChatInteractor.observeCompanySmsGroupRemovedById(jid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // The group no longer exists, so the screen is left.
                                    (presenter.view as IChatPropertiesView).showToast(2132017670)
                                    presenter.screenTransitions.onBackClicked()
                                },
                                { },
                                StaticInitAction(1)
                            )
                        presenter.addDisposable2(removedObserver)
                        presenter.companySmsGroupRemovedObserver = removedObserver
                    }
                }
                // This runs for every chat mode, after any group observers are in place.
                presenter.handleChatLoaded(chatWithContact)
            }

            1 -> {
                val isMuted = input as Boolean
                // Marks a mute change as in flight before the view shows the new muted state.
                presenter.isMuteUpdatePending.set(true)
                val view = presenter.view as IChatPropertiesView
                view.setChannelIsMuted(isMuted)
            }

            2 -> {
                val throwable = input as Throwable
                presenter.logger.logThrowable(throwable, null)
                // After the error is logged, any failure here ends with leaving the channel.
                presenter.onLeaveChannel()
            }

            3 -> {
                val result = input as Boolean
                // Only a false result leaves the channel. A true result does nothing here.
                if (!result) {
                    presenter.onLeaveChannel()
                }
            }

            4 -> {
                val chatWithContact = input as ChatWithContact
                val participants = chatWithContact.participants
                // Collects the organization of each participant and skips nulls. These values are
                // compared with the current user id below.
                val participantIds = ArrayList<String>()
                for (element in participants) {
                    val organization = element.organization
                    if (organization != null) {
                        participantIds.add(organization)
                    }
                }
                val chat = chatWithContact.chat
                val isChannel = chat.isChannel()
                // Example: in a channel whose participants have organizations a and b, user c sees
                // it as read only, and it still opens. The same participants in a non-channel chat
                // make the check below throw.
                presenter.readOnly = isChannel && !participantIds.contains(
                    presenter.manageChatInteractor.getCurrentUserId()
                )
                // Despite its name, this is true when the current user id is not among the
                // collected organizations.
                val isSelfIncluded = !participantIds.contains(
                    presenter.manageChatInteractor.getCurrentUserId()
                )
                // A non-channel chat that lacks the current user cannot be opened, while a channel
                // in that state stays viewable in read-only mode.
                if (isSelfIncluded && !chat.isChannel()) {
                    throw ChatOperationException("Unable to open chat")
                }
            }

            5 -> {
                val throwable = input as Throwable
                presenter.logger.logThrowable(throwable, null)
                // When the user is not a participant, a permission message is shown and the screen
                // goes back. Any other error leaves the channel.
                if (throwable is NotParticipantException) {
                    val view = presenter.view as IChatPropertiesView
                    view.showToast(R.string.ChatList_ChannelDoNotHavePermissionToView)
                    presenter.screenTransitions.onBackClicked()
                } else {
                    presenter.onLeaveChannel()
                }
            }

            6 -> {
                val updateData = input as MessageSubjectUpdate
                val subject = updateData.subject
                // A null subject leaves both the logo and the name unchanged. The description is
                // handled separately below.
                if (subject != null) {
                    val view = presenter.view as IChatPropertiesView
                    // Company number chats keep their logo. Other chats redraw the logo from the
                    // subject, using formatEmojiOrText on SDK 34 and above and formatText below
                    // that.
                    if (presenter.chatMode != ChatMode.COMPANY_NUMBER) {
                        view.setChannelLogoName(
                            if (Build.VERSION.SDK_INT >= 34) formatEmojiOrText(subject)
                            else formatText(subject)
                        )
                    }
                    view.setChannelName(subject)
                }
                val description = updateData.subjectText
                if (description != null) {
                    val view = presenter.view as IChatPropertiesView
                    view.setChannelDescription(description)
                }
            }

            7 -> {
                val throwable = input as Throwable
                presenter.logger.logThrowable(throwable, null)
                presenter.onLeaveChannel()
            }

            8 -> {
                val participants = input as List<Contact>
                val currentUserId = presenter.manageChatInteractor.getCurrentUserId()
                // Null organizations are kept here, and the list is then searched for the current
                // user id.
                val participantIds = ArrayList<String?>(participants.size)
                for (element in participants) {
                    participantIds.add(element.organization)
                }
                // Example: with participant organizations x and null and current user y, y is not
                // found, so the permission toast shows and the screen goes back.
                if (!participantIds.contains(presenter.manageChatInteractor.getCurrentUserId())) {
                    val view = presenter.view as IChatPropertiesView
                    view.showToast(R.string.ChatList_ChannelDoNotHavePermissionToView)
                    presenter.screenTransitions.onBackClicked()
                } else {
                    val uiChannelContacts = ArrayList<UiChannelContact>(participants.size)
                    for (element in participants) {
                        uiChannelContacts.add(
                            presenter.uiChannelContactMapper.toUiChannelContact(
                                element
                            )
                        )
                    }
                    // The view is treated as nullable here, so a detached view skips both the
                    // count and the list update.
                    val view = presenter.view as IChatPropertiesView?
                    view?.updateParticipantsCount(uiChannelContacts.size)
                    val view2 = presenter.view as IChatPropertiesView?
                    view2?.setParticipants(uiChannelContacts, currentUserId)
                }
            }

            9 -> {
                val throwable = input as Throwable
                presenter.logger.logThrowable(throwable, null)
                val view = presenter.view as IChatPropertiesView
                // The progress dialog is hidden before the error is shown.
                view.hideProgressDialog()
                view.showError(R.string.AnErrorHasOccurred)
            }

            10 -> {
                val chatWithContact = input as ChatWithContact?
                val view = presenter.view as IChatPropertiesView
                view.hideProgressDialog()
                // A null chat throws NullPointerException here, after the progress dialog has
                // already been hidden.
                presenter.handleChatLoaded(chatWithContact!!)
            }

            11 -> {
                val existingSubscription = presenter.participantsSubscription
                // The earlier participants subscription is stopped before the progress dialog for
                // the new load appears.
                existingSubscription?.unsubscribe()
                val view = presenter.view as IChatPropertiesView
                view.showProgressDialog(R.string.ContactDetails_GetContacts)
            }

            12 -> {
                val throwable = input as Throwable?
                presenter.observeParticipants()
                presenter.logger.logThrowable(throwable!!, null)
                val view = presenter.view as IChatPropertiesView
                view.showError(R.string.Message_FailedToSend)
                view.hideProgressDialog()
            }

            else -> {
                val throwable = input as Throwable
                // Indexes above 12 and any negative index only log the error.
                presenter.logger.logThrowable(throwable, null)
            }
        }
    }
}
