/*
 * Drives the screen for picking participants of a new channel. On attach it runs two
 * subscriptions. One sends debounced search text to the interactor's contact search. The other
 * copies the interactor's picked-contact list into the view. Both map results to UI models and
 * deliver them on the main thread. Toggling a contact and creating the chat also go through the
 * interactor. A local counter, seeded from the picked list and changed on each toggle, decides
 * whether the provisional list is visible.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import net.evvotec.sip.R
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.domain.interactors.messaging.ManageChatInteractor
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions
import net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class NewChannelParticipantsPresenter(
    private val manageChatParticipantsScreenTransitions: ManageChatParticipantsScreenTransitions,
    private val manageChatInteractor: IManageChatInteractor,
    private val uiChannelContactMapper: UiChannelContactMapper
) : BasePresenter<INewChannelParticipantsView>() {

    private val loggerLazy = lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)
    val logger get() = loggerLazy.value
    /**
     * Text emitted here is merged after an initial empty query in attachView. As a BehaviorSubject
     * it replays its latest value to each new search chain.
     */
    val searchQuerySubject = BehaviorSubject.create<String>()
    /**
     * Reset to the list size on every picked-contacts emission, then moved by one per toggle; only
     * whether it is above zero is used.
     */
    private var provisionalCount: Int = 0

    override fun attachView(view: INewChannelParticipantsView) {
        super.attachView(view)

        var searchQuery = ""
        // The leading "" starts a search without waiting for input, though debounce still holds it
        // for 300 ms. Typing "a" then "ab" within 300 ms sends only "ab". doOnNext keeps the
        // latest query for the mapper below.
        val searchSubject = Observable.just("")
            .mergeWith(searchQuerySubject)
            .debounce(SEARCH_INPUT_DEBOUNCE_TIMEOUT_MS, TimeUnit.MILLISECONDS, Rx3Schedulers.computationScheduler)
            .doOnNext { searchQuery = it }
        // Each result list is mapped with the query recorded by doOnNext. An error is only logged,
        // which ends this search subscription.
        addDisposable(
            manageChatInteractor.listenSearchField(searchSubject, true)
                .map { it.map { contact -> uiChannelContactMapper.toUiChannelContact(contact, searchQuery) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewState.setSearchContacts(it) },
                    { throwable ->
                        loggerLazy.value.logThrowable(throwable, null)
                    }
                )
        )

        // Each emission replaces the provisional list entirely. A null list counts as empty, which
        // hides the list and marks nothing. Contacts without an organization are not marked as
        // selected.
        val addedSubscription = manageChatInteractor.getPickedContacts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                val it = loaded.orEmpty()
                provisionalCount = it.size
                viewState.setProvisionalContacts(it.map(uiChannelContactMapper::toUiChannelContact))
                viewState.setProvisionalContactsListVisible(it.isNotEmpty())
                viewState.markContactsAsSelected(it.map { contact -> contact.organization }.filterNotNull())
            }, { throwable ->
                loggerLazy.value.logThrowable(throwable, null)
            })
        addDisposable(addedSubscription)
    }

    fun toggleContactSelection(organization: String?) {
        // A null organization is sent as an empty string. The interactor replies with the contact
        // and whether it was added or removed.
        val addedSubscription = manageChatInteractor.changeContactProvisioningState(organization.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (channelContact, needToAdd) ->
                viewState.apply {
                    if (needToAdd) {
                        addContactToProvisionalList(uiChannelContactMapper.toUiChannelContact(channelContact))
                        clearSearch()
                        provisionalCount++
                    } else {
                        removeContactFromProvisionalList(channelContact.organization.orEmpty())
                        provisionalCount--
                    }
                    // Example: with 2 picked, removing one leaves 1 and the list stays visible;
                    // removing the last gives 0 and hides it.
                    viewState.setProvisionalContactsListVisible(provisionalCount > 0)
                    updateContactSelection(channelContact.organization.orEmpty(), needToAdd)
                }
            }, { throwable ->
                when (throwable) {
                    is ManageChatInteractor.TooManyChannelParticipantsException -> {
                        // Hitting the participant limit shows the limit in the message and is not
                        // logged.
                        viewState.showError(R.string.message_too_many_channel_participants, throwable.participantLimit)
                    }
                    else -> {
                        loggerLazy.value.logThrowable(throwable, null)
                        viewState.showError(R.string.error)
                    }
                }
            })
        addDisposable(addedSubscription)
    }

    fun onCreateBtnClick() {
        loggerLazy.value.logMessage("[NewChannelParticipantsPresenter.onCreateBtnClick]")

        // The steps run in order: read the provisional channel, read the picked contacts, create
        // the chat, clear the channel, clear the contacts, then emit the create result. A null
        // channel makes !! throw. Any failure skips the clearing and reaches the error handler.
        val doCreate = manageChatInteractor.getProvisionalChannel().flatMap { chatSettings ->
            manageChatInteractor.getPickedContacts().flatMap { participants ->
                manageChatInteractor.createGroupChat(chatSettings!!.text, chatSettings.subject, chatSettings.isReady, participants.orEmpty())
            }
        }.flatMap {
            // Emit the new chat jid once the follow-up calls complete
            manageChatInteractor.clearProvisionalChannel()
                .andThen(manageChatInteractor.clearPickedContacts())
                .toSingleDefault(it)
        }

        val addedSubscription = doCreate
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState?.showProgressDialog(R.string.loading) }
            .subscribe({
                manageChatParticipantsScreenTransitions.openCreatedChat(it)
                viewState?.hideProgressDialog()
            }, {
                loggerLazy.value.logThrowable(it, null)
                viewState?.showError(R.string.error)
                viewState?.hideProgressDialog()
            })

        addDisposable(addedSubscription)
    }

    companion object {
        /**
         * Search quiet period in milliseconds before a query is sent.
         */
        private const val SEARCH_INPUT_DEBOUNCE_TIMEOUT_MS = 300L
    }
}
