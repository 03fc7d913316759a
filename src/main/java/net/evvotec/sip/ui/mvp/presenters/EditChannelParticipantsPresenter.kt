/*
 * Drives a screen where the user picks contacts to add to an existing channel, with the interactor
 * holding a provisional list until it is saved or cleared. On each view attach it reloads the
 * picked contacts and starts a debounced contact search. On the first attach it also disables
 * contacts already in the chat and watches for the current user losing membership, closing the
 * screen when that happens. Contact taps go through toggleContact, which flips the contact's
 * provisional state in the interactor and mirrors the result in the view while tracking
 * provisionalCount. Save adds the provisional contacts to the chat and then clears them, while
 * back clears them without saving.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.domain.interactors.messaging.ManageChatInteractor
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions
import net.evvotec.sip.ui.mvp.views.IEditChannelParticipantsView
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

@InjectViewState
class EditChannelParticipantsPresenter(
    private val transitions: ManageChatParticipantsScreenTransitions,
    private val interactor: IManageChatInteractor,
    private val channelJid: String,
    private val contactMapper: UiChannelContactMapper
) : BasePresenter<IEditChannelParticipantsView>() {
    private val logger: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging
    )

    /**
     * The view pushes typed search text here; as a BehaviorSubject it hands its latest value to
     * each new subscriber, so a re-attached view resumes the last query.
     */
    val querySubject = BehaviorSubject.create<String>()
    /**
     * Number of contacts in the provisional list, as last loaded in attachView and then moved by
     * one per successful toggle; it drives list visibility and the save button.
     */
    private var provisionalCount: Int = 0

    override fun attachView(view: IEditChannelParticipantsView) {
        super.attachView(view)
        addDisposable(
            interactor.getPickedContacts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadedContacts ->
                    val provisionalContacts = loadedContacts.orEmpty()
                    // Reset on every attach, so the count matches the interactor's list rather
                    // than what an earlier view left behind.
                    provisionalCount = provisionalContacts.size
                    viewState.setProvisionalContacts(provisionalContacts.map {
                        contactMapper.toUiChannelContact(it)
                    })
                    viewState.setProvisionalContactsListVisible(provisionalContacts.isNotEmpty())
                    // Selection is passed as organization values, so contacts whose organization
                    // is null are left out.
                    viewState.markContactsAsSelected(provisionalContacts.mapNotNull { it.organization })
                }, {
                    logger.error(it, null)
                    viewState.showError(R.string.manage_chat_chat_cannot_be_load)
                })
        )

        // last query sent to the search, used when mapping its results
        var query = ""

        // The search starts with an empty query so results show before typing. Debounce passes
        // only a value that stays unchanged for 300 ms, so when querySubject replays a stored
        // query at once, the leading empty string is dropped. Typing "a" then "ab" within 300 ms
        // sends only "ab".
        addDisposable(
            interactor.listenSearchField(
                Observable.concat(
                    Observable.just(""),
                    querySubject
                ).debounce(300, TimeUnit.MILLISECONDS, Rx3Schedulers.computation())
                    .doOnNext { query = it },
                true
            )
                .map { contacts ->
                    contacts.map { contact -> contactMapper.toUiChannelContact(contact, query) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.setSearchContacts(it) }, { logger.error(it, null) })
        )
    }

    /**
     * Runs once for the presenter, unlike attachView, so these subscriptions are not repeated when
     * the view re-attaches.
     */
    override fun onFirstViewAttach() {
        logger.d("[chatJid:$channelJid]", null)

        // existing channel participants can't be picked again
        addDisposable(
            interactor.getChat(channelJid)
                .flatMap { chat ->
                    val userId = interactor.getCurrentUserId()
                    // Membership check: a null user id always fails, and for channels the id must
                    // also be an assigned jid listed in participantJids. A chat that is not a
                    // channel passes for any non-null id.
                    when {
                        userId == null -> {
                            Single.error(
                                ChatNotFoundException(
                                    "Current user is not channel participant"
                                )
                            )
                        }
                        chat.chat.isChannel() &&
                            (!JidUtils.isAssignedJid(userId) || !chat.chat.participantJids.contains(userId)) -> {
                            Single.error(
                                ChatNotFoundException(
                                    "Current user is not channel participant"
                                )
                            )
                        }
                        else -> Single.just(chat)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatWithContact ->
                    viewState.markContactsAsDisabled(chatWithContact.participants.mapNotNull { it.organization })
                }, {
                    logger.error(it, null)
                    // Only ChatNotFoundException, which the check above raises, closes the screen;
                    // other load failures keep it open with an error.
                    if (it is ChatNotFoundException) {
                        viewState.showToast(R.string.manage_chat_you_were_deleted)
                        transitions.close()
                    } else {
                        viewState.showError(R.string.manage_chat_chat_cannot_be_load)
                    }
                })
        )

        // Any value this stream delivers is treated as the user being removed from the channel, so
        // the screen closes.
        addDisposable(
            interactor.waitForUserRemovedEvent(channelJid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.showToast(R.string.manage_chat_removed)
                        transitions.close()
                    },
                    { logger.error(it, null) },
                    StaticInitAction(1)
                )
        )

        addDisposable(
            interactor.checkParticipationOnConnection(channelJid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A false result means the user is no longer a participant, while true
                        // leaves the screen as it is. A failure of the check is handled as removal
                        // too.
                        if (!it) {
                            viewState.showToast(R.string.manage_chat_removed)
                            transitions.close()
                        }
                    },
                    {
                        logger.error(it, null)

                        viewState.showToast(R.string.manage_chat_you_were_deleted)
                        transitions.close()
                    },
                    StaticInitAction(1)
                )
        )
    }

    /**
     * The interactor returns the contact and isFull, which is true when the contact is now in the
     * provisional list. The view and provisionalCount follow that flag rather than any state kept
     * here.
     */
    fun toggleContact(contactId: String) {
        addDisposable(
            interactor.changeContactProvisioningState(contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (contact, isFull) ->
                        val organization = contact.organization
                        if (isFull) {
                            viewState.addContactToProvisionalList(
                                contactMapper.toUiChannelContact(
                                    contact
                                )
                            )
                            viewState.clearSearch()
                            provisionalCount++
                        } else {
                            // The view identifies list entries by organization, and a null
                            // organization is sent as an empty string.
                            viewState.removeContactFromProvisionalList(organization ?: "")
                            provisionalCount--
                        }
                        // Both the list and the save button depend on a positive count. With one
                        // picked contact, removing it brings the count to 0, which hides the list
                        // and disables save.
                        viewState.setProvisionalContactsListVisible(provisionalCount > 0)
                        viewState.updateContactSelection(organization ?: "", isFull)
                        viewState.setSaveBtnEnabled(provisionalCount > 0)
                    }, { error ->
                        if (error is ManageChatInteractor.TooManyChannelParticipantsException) {
                            // The error carries the participant limit, which fills the message.
                            // Other errors are logged and shown as a generic error.
                            viewState.showError(
                                R.string.manage_chat_error_maximum_participants_reached,
                                error.participantLimit
                            )
                        } else {
                            logger.error(error, null)
                            viewState.showError(R.string.error)
                        }
                        // After a failed toggle the count is unchanged, so the save state is
                        // applied again from it.
                        viewState.setSaveBtnEnabled(provisionalCount > 0)
                    }
                )
        )
    }

    /**
     * List taps and delete taps run the same toggle, and the interactor decides whether the
     * contact is added or removed.
     */
    fun onContactClick(contactId: String) {
        logger.info("[EditChannelParticipantsPresenter.onContactClick]")
        toggleContact(contactId)
    }

    fun onDeleteContactClick(contactId: String) {
        logger.info("[EditChannelParticipantsPresenter.onDeleteContactClick]")
        toggleContact(contactId)
    }

    fun onBackClick() {
        addDisposable(
            interactor.clearPickedContacts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The user leaves whether clearPickedContacts succeeds or fails.
                        viewState.closeKeyboard()
                        transitions.goBack()
                    },
                    {
                        viewState.closeKeyboard()
                        transitions.goBack()
                    }
                )
        )
    }

    /**
     * Runs addProvisionalContactsToChat and, only after it succeeds, clearPickedContacts; an error
     * in either step skips what follows and reaches the error handler. doOnSubscribe runs on the
     * calling thread, so the dialog shows as soon as save is tapped.
     */
    fun onSaveBtnClick() {
        logger.info("[EditChannelParticipantsPresenter.onSaveBtnClick]")

        // The progress dialog appears on subscribe. fetchChatDetails and then clearPickedContacts must
        // both complete before going back.
        addDisposable(
            interactor.addProvisionalContactsToChat(channelJid)
                .flatMapCompletable { interactor.clearPickedContacts() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showProgressDialog(R.string.manage_chat_adding_people) }
                .subscribe(
                    {
                        viewState.closeKeyboard()
                        // The progress dialog is not hidden on success; the screen is left
                        // instead.
                        transitions.goBack()
                    }, {
                        // On failure the dialog is hidden and the screen stays open with an error.
                        viewState.hideProgressDialog()
                        viewState.showError(R.string.manage_chat_error_adding_participant)
                    }
                )
        )
    }
}
