/*
 * Drives the screen for picking SMS channel recipients by keeping a count of selected contacts and
 * pushing menu, warning, list and empty-view state to the view from that count. The injected
 * interactor stores the recipients, and the presenter mirrors each interactor result in the view
 * on the main thread. Typed text feeds two streams: one parses the text as a phone number and the
 * other searches contacts. The list is visible when either stream yields something. The create and
 * next actions read the stored recipients, then either open an SMS chat and finish the flow or
 * move to the next screen.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor
import net.evvotec.sip.domain.interactors.messaging.SmsRecipientsInteractor
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.ui.component.adapters.smschannel.SmsChannelSearchContactsAdapter
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelParticipantsScreenTransitions
import net.evvotec.sip.ui.mvp.views.INewSmsChannelParticipantsView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import java.util.Locale
import java.util.Optional

/**
 * Implements the search adapter's callback interface, so events from the contact list are routed
 * into this presenter.
 */
@InjectViewState
class NewSmsChannelParticipantsPresenter(component: ManageChatComponent?) : BasePresenter<INewSmsChannelParticipantsView>(), SmsChannelSearchContactsAdapter.ICallback {

    @Inject
    lateinit var smsRecipientsInteractor: ISmsRecipientsInteractor

    @Inject
    lateinit var contactsDataMapper: UiContactsDataMapper

    @Inject
    lateinit var screenTransitions: NewSmsChannelParticipantsScreenTransitions

    /**
     * Lazy, so the logger is only built the first time one of the error branches below needs it.
     */
    private val logger: Lazy<ILogger> = lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.GroupMMS)

    /**
     * Count of selected recipients. Taps raise or lower it by one, and attachView resets it from
     * the store. A count above 0 enables the menu item; a count above 1 enables Next and the
     * warning.
     */
    private var selectedCount = 0

    /**
     * Whether the latest typed text parsed into a phone; together with hasContacts it picks list
     * or empty view.
     */
    private var phonePresent = false

    /**
     * Whether the latest contact search produced any results.
     */
    private var hasContacts = false

    /**
     * Injection happens only when a component is given, and only then is isActive set.
     * listenMessageField checks isActive, so it never touches the lateinit fields before they are
     * set.
     */
    init {
        component?.apply {
            injectNewSmsChannelParticipantsPresenter(this@NewSmsChannelParticipantsPresenter)
            isActive = true
        }
    }


    /**
     * Takes the first stored recipient's number, creates an SMS jid for it, then clears the
     * recipients and passes the jid on, so the chat opens only after clearing succeeds. With no
     * recipients, first() throws inside map and the failed-to-create error is shown.
     */
    fun onCreateBtnClick() {
        smsRecipientsInteractor.loadRecipientsLazy().map { contacts ->
            contacts.first().phoneNumber
        }.flatMap { phone: String ->
            smsRecipientsInteractor.createSmsJid(phone)
        }.flatMap { jid ->
            smsRecipientsInteractor.clearRecipients().toSingleDefault(jid)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ jid ->
            screenTransitions.finishFlow()
            viewState.startSmsChat(jid)
        }, { e ->
            logger.value.logThrowable(e, null)
            viewState.showError(R.string.error_failed_to_create_chat)
        }).also {
            addDisposable(it)
        }
    }

    /**
     * On success, the jid of the first selected chat opens directly. Any error, including first()
     * throwing on an empty result, moves to the next screen instead.
     */
    fun onNextBtnClick() {
        smsRecipientsInteractor.loadSelectedRecipients()
            .map { chats -> chats.first().jid }
            .subscribeOn(Rx3Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ jid ->
                screenTransitions.finishFlow()
                viewState.startSmsChat(jid)
            }, {
                screenTransitions.next()
            }).also {
                addDisposable(it)
            }
    }

    fun onPhoneSelected(phone: UiPhone) {
        // A bare typed number becomes a provisional contact with no photo, name or lookup key.
        val contact = ProvisionalSmsChannelContact(
            photoUri = null,
            displayName = null,
            lookupKey = null,
            phoneNumber = phone.number
        )
        // addProvisionalSmsChannelContact fails for a number already there; the count and views follow once it is added.
        smsRecipientsInteractor.addProvisionalSmsChannelContact(contact)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                applyContactSelection(contact, true)
            }, { e ->
                handleError(e)
            }).also {
                addDisposable(it)
            }
    }

    /**
     * With selectedCount 1, the menu item is enabled but Next is not; with 2, both are.
     */
    fun updateMenuState() {
        viewState.setMenuItemEnabled(selectedCount > 0)
        viewState.setNextAvailable(selectedCount > 1)
    }

    /**
     * The provisional contact strip shows from one selection, and the unchangeable-members warning
     * from two.
     */
    fun updateWarningVisibility() {
        viewState.setProvisionalContactsVisible(selectedCount > 0)
        viewState.setGroupMembersUnchangeableWarningVisible(selectedCount > 1)
    }

    /**
     * On each attach, reloads the stored recipients and sets selectedCount to their number, so the
     * count restarts from the store instead of adding to earlier taps. Load errors are ignored and
     * leave the current state.
     */
    override fun attachView(view: INewSmsChannelParticipantsView?) {
        super.attachView(view)
        smsRecipientsInteractor
            .loadRecipientsLazy()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contacts ->
                selectedCount = contacts.size
                viewState.setProvisionalContacts(contacts)
                updateWarningVisibility()
                viewState.markContactsAsSelected(contacts)
                updateMenuState()
            }, {
                // Nothing
            }).also {
                addDisposable(it)
            }
    }

    /**
     * The interactor toggles the contact and replies with a contact and its new state. That
     * returned contact, not the argument, is applied: true adds it and false removes it.
     */
    fun changeContactProvisioningState(contact: ProvisionalSmsChannelContact) {
        smsRecipientsInteractor.changeSmsChannelContactProvisioningState(contact)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (contact, selected) ->
                applyContactSelection(contact, selected)
            }, { e ->
                handleError(e)
            }).also {
                addDisposable(it)
            }
    }

    fun listenMessageField(messageSource: Observable<CharSequence>) {
        // Subscriptions are only set up once the presenter has been injected
        if (isActive) {
            // The first emitted text (the empty field) is skipped, as in SearchSmsRecipientsPresenter; each typed text is
            // parsed as a phone. A mapping failure becomes an empty Optional, so list visibility still updates.
            messageSource.map {
                it.toString()
            }
                .skip(1)
                .flatMap { query ->
                    Observable.fromCallable { Optional.ofNullable(UiContactsDataMapper.createUiPhoneFromQuery(query)) }
                        .onErrorReturnItem(Optional.empty())
                }
                .subscribe({
                    // Empty when the query did not parse or parsing threw.
                    phonePresent = it.isPresent
                    viewState.setPhone(it.orElse(null))
                    updateListVisibility()
                }, {
                    logger.value.logThrowable(it, null)
                }).also {
                    addDisposable(it)
                }

            // The search needs the current user's jid and messaging flag, so it starts only after
            // getCurrentUser emits. Unlike the phone stream, it does not skip the first text.
            // LATEST keeps only the newest text under backpressure.
            smsRecipientsInteractor.getCurrentUser().flatMapPublisher { contact ->
                messageSource.toFlowable(BackpressureStrategy.LATEST)
                    .map { it.toString() }.switchMap {
                        // switchMap drops a search still running when newer text arrives. Results
                        // are sorted by lowercase display name, and a missing name sorts as empty,
                        // ahead of named contacts.
                        smsRecipientsInteractor.searchContacts(it).map { contacts ->
                            contactsDataMapper.mapContacts(
                                contacts,
                                contact.jid,
                                contact.isMessagingEnabled,
                                true,
                                smsRecipientsInteractor.getSmsExtensionLength(),
                                smsRecipientsInteractor.isJapaneseLocale(),
                                smsRecipientsInteractor.getDetectedCountryCode()
                            ).sortedBy { uiContact -> uiContact.displayName?.lowercase(Locale.getDefault()).orEmpty() }
                        }
                    }
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hasContacts = it.isNotEmpty()
                    viewState.setData(it)
                    updateListVisibility()
                }, {
                    logger.value.logThrowable(it, null)
                }).also {
                    addDisposable(it)
                }
        }
    }

    /**
     * The contact is created or refused only once the view's permission request resolves, through
     * the action's callbacks.
     */
    fun onCreateContactClicked(phone: UiPhone) {
        viewState.showRequestContactsPermission(CreateContactPermissionAction(this, phone))
    }

    /**
     * Recipients are cleared before the flow finishes; if clearing fails, the screen stays open.
     */
    fun onBackClick() {
        smsRecipientsInteractor.clearRecipients().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screenTransitions.finishFlow() }, { /* Nothing */ }).also {
                addDisposable(it)
            }
    }

    /**
     * Keeps the view and the count in step for one contact. Selecting adds it to the strip, clears
     * the search and counts up; deselecting removes it and counts down. Menu and warning state are
     * then recomputed, so going from 1 to 2 enables Next and the warning.
     */
    internal fun applyContactSelection(contact: ProvisionalSmsChannelContact, selected: Boolean) {
        if (selected) {
            viewState.addProvisionalContact(contact)
            viewState.clearSearch()
            selectedCount++
        } else {
            viewState.removeProvisionalContact(contact)
            selectedCount--
        }
        updateMenuState()
        updateWarningVisibility()
        viewState.updateContactSelection(contact, selected)
    }

    fun onContactSelected(contact: UiContact) {
        val phones = contact.phones
        val size = phones.size
        val uri = contact.contactUri
        // For several numbers, a contact that is already provisional is removed along with its
        // selection. Otherwise the user picks one number.
        if (size > 1) {
            // The check is by contact URI. When the contact is provisional, its removal must
            // complete before true is passed on; otherwise false leads to the number chooser.
            smsRecipientsInteractor
                .isProvisionalSmsChannelContact(uri)
                .flatMap {
                    if (it) smsRecipientsInteractor.removeProvisionalSmsChannelContact(contact.contactUri).toSingleDefault(true)
                    else Single.just(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        viewState.removeProvisionalContact(contact.contactUri)
                        viewState.removeContactSelection(contact.contactUri)
                        // One decrement for the whole contact, whichever of its numbers was
                        // stored.
                        selectedCount--
                        updateMenuState()
                        updateWarningVisibility()
                    } else {
                        viewState.showNumberChooserDialog(contact)
                    }
                }, { /* Nothing */ }).also {
                    addDisposable(it)
                }
        } else {
            // A single number toggles the contact directly, keyed by its URI and carrying its name
            // and avatar.
            val number = phones.first().number
            changeContactProvisioningState(ProvisionalSmsChannelContact(uri, contact.displayName, contact.avatarUri, number))
        }
    }

    /**
     * Logs every error but shows a message only for the two known interactor exceptions; the
     * too-many case puts the participant limit into the text. Any other error shows nothing.
     */
    private fun handleError(e: Throwable) {
        logger.value.logThrowable(e, null)
        if (e is SmsRecipientsInteractor.TooManyGroupMmsChannelParticipantsException) {
            viewState.showError(R.string.presenter_new_sms_channel_participants_error_too_many_participants, e.maxParticipants)
        } else if (e is SmsRecipientsInteractor.PhoneNumberAlreadyExistsException) {
            viewState.showError(R.string.presenter_new_sms_channel_participants_error_numbers_in_group)
        }
    }

    /**
     * The empty view replaces the list only when the search found nothing and the text is not a
     * phone.
     */
    private fun updateListVisibility() {
        if (hasContacts || phonePresent) {
            viewState.setListVisible(true)
            viewState.setEmptyViewVisible(false)
        } else {
            viewState.setListVisible(false)
            viewState.setEmptyViewVisible(true)
        }
    }
}
