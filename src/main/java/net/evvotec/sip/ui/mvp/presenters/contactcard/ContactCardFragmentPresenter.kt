/*
 * Presents one contact card, or the current user's profile when viewMode is MY_PROFILE, for a view
 * reached through viewState, using the contact URI, the call-history entry, or both. loadContent
 * starts the loads. A URI streams contact data that is shared by two subscribers: one fills the
 * card and one sets the action buttons. A call entry looks up the contact by the phone number of
 * its last record. If neither load starts, the screen is closed. User actions go through
 * contactCardInteractor and transitions, and their results reach viewState on the main thread.
 * One-off requests are tied to onDestroy, the content streams live in disposables2, and three
 * single-flight disposables stop duplicate avatar, spam and primary-number requests.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.extensions.primaryPhoneNumber
import net.evvotec.sip.domain.extensions.getSmsPhoneNumber
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.domain.analytics.ParamValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.extensions.isGroupedSipAccount
import net.evvotec.sip.domain.interactors.contactcard.IContactCardInteractor
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.teleagent.ITeleAgentInteractor
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberScope
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberType
import net.evvotec.sip.domain.model.call.CallAvailability
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.callhistory.displayName
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter
import net.evvotec.sip.domain.model.contact.newcontact.supportsPresence
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.UserMessagingState
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataAdapter
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataItemHelper
import net.evvotec.sip.ui.mvp.model.contact.UiContactStatus
import net.evvotec.sip.ui.mvp.model.contact.mapper.ContactItemsDataMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.contactcard.SimpleClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.contactcard.ContactCardScreenTransitions
import net.evvotec.sip.ui.mvp.views.IContactCardView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * The component is nullable. When it is null, nothing is injected, the lateinit fields stay unset,
 * and init never sets isActive, so loadContent starts nothing and exits through
 * exitWithoutContactCard.
 */
@InjectViewState
class ContactCardFragmentPresenter(
    component: ContactComponent?,
    internal val context: Context,
    internal var contactUri: Uri?,
    val callEntry: CallEntry?
) : BasePresenter<IContactCardView>() {

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    @Inject
    lateinit var contactCardInteractor: IContactCardInteractor

    /**
     * Not injected. init builds it from the context and the injected SMS filter, so it only exists
     * after injection has run.
     */
    lateinit var contactDataItemHelper: ContactDataItemHelper

    @Inject
    lateinit var contactItemsDataMapper: ContactItemsDataMapper

    @Inject
    lateinit var featureCheckerInteractor: IFeatureCheckerInteractor

    @Inject
    lateinit var sipAnalyticsHelper: SipAnalyticsHelper

    @Inject
    lateinit var smsSuitablePhonesFilter: SmsSuitablePhonesFilter

    @Inject
    lateinit var teleAgentInteractor: ITeleAgentInteractor

    @Inject
    lateinit var transitions: ContactCardScreenTransitions

    @Inject
    lateinit var uiContactsDataMapper: UiContactsDataMapper

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    /**
     * Becomes true on the first successful emission of contact data from the URI path. After that,
     * attachView reloads the content, and exitWithoutContactCard no longer reports that the card
     * could not open.
     */
    internal var cardOpenable = false

    internal val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts)

    /**
     * Decides isMyProfile, whether updateContactActions treats the screen as a contact card, and
     * which items createItems builds for the mode.
     */
    internal var viewMode = IContactCardView.ViewMode.CONTACT_CARD

    val clickSubject = PublishSubject.create<Any>()
    /**
     * Holds only the content streams started by loadContent. It is cleared, not disposed, at the
     * start of each load so it can be reused, and it is disposed in onDestroy.
     */
    private val disposables2 = CompositeDisposable()
    /**
     * Single-flight guard: reportSpam starts a new request only when this is null or already
     * disposed.
     */
    private var reportSpamDisposable: Disposable? = null
    /**
     * Single-flight guard for setPPN. While one primary-number update is pending, any further
     * request is dropped, not queued.
     */
    private var setPpnDisposable: Disposable? = null
    /**
     * Guards onAvatarClicked. actionAvatarButtonClicked also overwrites it, so after that it
     * tracks the upload rather than the avatar selection.
     */
    private var uploadAvatarDisposable: Disposable? = null

    init {
        component?.apply {
            // Injection must come first, because the helper built next needs the injected
            // smsSuitablePhonesFilter.
            injectContactCardFragmentPresenter(this@ContactCardFragmentPresenter)
            contactDataItemHelper = ContactDataItemHelper(
                context,
                smsSuitablePhonesFilter
            )
            // Only a successful injection marks the presenter active, and loadContent checks this
            // before starting any stream.
            isActive = true
        }
    }

    /**
     * Turns a clicked phone item into a number plus an optional post-dial extension. Only a
     * conference bridge gets an extension: a DTMF sequence built from its conference code and host
     * id. Other phone types call the bare number.
     */
    internal fun onPhoneClicked(phone: Any) {
        // Any value that is not one of these four types throws, so createItems must only pass
        // these types to this callback.
        val (number, ext) = when (phone) {
            is ActiveDirectoryContact.Phone -> phone.number to null
            is MobileContact.Phone -> phone.number to null
            is PersonalContact.Phone -> phone.number to null
            is ConferenceBridgeContact -> phone.number to PhoneUtils.buildDtmfSequence(
                phone.conferenceCode,
                phone.hostId
            )

            else -> throw IllegalArgumentException("Unknown type of phone")
        }
        startCall(number, ext)
    }

    val isMyProfile
        get() = viewMode == IContactCardView.ViewMode.MY_PROFILE

    /**
     * Can run more than once: from onFirstViewAttach and, after a successful load, from
     * attachView. Each run first drops the previous content streams. When both a URI and a call
     * entry are set, both paths start and both write to the same view.
     */
    fun loadContent() {
        // Disposing the old streams here also drops the old shared upstream, so a reload never
        // leaves two copies updating the view.
        disposables2.clear()
        var isLoadInitiated = false
        if (isActive) {
            // A one-off read re-applies the contact's current primary number through setPPN. If a
            // primary-number update is already pending, the single-flight guard skips this call.
            contactUri?.also { uri ->
                unsubscribeOnDestroy(
                    contactCardInteractor.getContact(uri)
                        .subscribe({ contact ->
                            contact.primaryPhoneNumber?.let { setPPN(uri, it) }
                        }, {
                            // A failure is only logged, and the card still loads from the stream
                            // below.
                            logger.error(it, "Failed to set primary phone number")
                        })
                )

                if (isActive) {
                    // Both subscribers share a single upstream subscription
                    val contactData = contactCardInteractor.observeContactData(uri)
                        .replay(1)
                        .refCount()
                    // This subscriber fills the card, marks it openable and enables the call
                    // button only when the contact has a primary number.
                    disposables2.add(
                        contactData
                            .subscribeOn(Rx3Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                viewState.showProgress(true)
                            }
                            .subscribe({ contactDataCallBlockingEnabledTuple ->
                                cardOpenable = true
                                viewState.showProgress(false)
                                showContact(
                                    contactDataCallBlockingEnabledTuple.contact,
                                    contactDataCallBlockingEnabledTuple.presence.orElse(null),
                                    contactDataCallBlockingEnabledTuple.state
                                )
                                // A null primary number disables the call button and passes null
                                // as the number.
                                contactDataCallBlockingEnabledTuple.contact.primaryPhoneNumber.let { viewState.setCallButton(it != null, false, it) }
                            }, {
                                logger.error(it, "Failed to request contact info")
                                viewState.showLoadingError()
                            })
                    )
                    // This subscriber only recomputes the action buttons. Presence is mapped in
                    // but ignored. An error here also shows the loading error, so the view can
                    // receive it twice.
                    disposables2.add(
                        contactData
                            .map { Pair(it.contact, it.presence) }
                            .subscribeOn(Rx3Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ (contact, _) ->
                                updateContactActions(callEntry, contact)
                            }, {
                                logger.error(it, "Failed to request contact info")
                                viewState.showLoadingError()
                            })
                    )
                }
                isLoadInitiated = true
            }
            // The call-history path depends only on the entry's last record, so earlier records
            // have no effect on which contact is shown.
            callEntry?.also { entry ->
                if (isActive) {
                    // combineLatest emits only after the messaging state and the phone lookup have
                    // each emitted once. After that it emits again when either one changes.
                    // Wrapping the number in just then flatMap means a single lookup stream. The
                    // combiner gives the pair named fields before the call-history mapper and
                    // consumer handle them.
                    disposables2.add(
                        Observable.combineLatest(
                            contactCardInteractor.observeUserMessagingState(),
                            Observable.just(
                                entry.lastRecord().phoneNumber
                            ).flatMap { contactCardInteractor.observeContactByPhone(it) },
                            NullableContactDataCombiner
                        )
                            .flatMap(ShowCallHistoryMapper(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                viewState.showProgress(true)
                            }
                            .subscribe(ShowCallHistoryTupleConsumer(this, entry), {
                                logger.error(it, "Failed to request contact info")
                                viewState.showLoadingError()
                            })
                    )
                }
                isLoadInitiated = true
            }
        }
        // Reached when the presenter is inactive or has neither a URI nor a call entry. The screen
        // then closes instead of staying on a blank card.
        if (!isLoadInitiated) {
            exitWithoutContactCard()
        }
    }

    /**
     * Uses the number of the entry's first record when the entry has records. Otherwise it reads
     * the contact once and calls its primary number. If there is neither a URI nor a primary
     * number, nothing happens.
     */
    fun onCallButtonClicked() {
        val entry = callEntry
        if (entry != null && entry.records.isNotEmpty()) {
            startCall(entry.records.first().phoneNumber, null)
        } else {
            contactUri?.also {
                unsubscribeOnDestroy(
                    contactCardInteractor.getContact(it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ contact ->
                            contact.primaryPhoneNumber?.let { number ->
                                startCall(number, null)
                            }
                        }, {
                            logger.error(it, "Failed to make call")
                        })
                )
            }
        }
    }

    /**
     * Example: with no contact and a last record whose number passes isPhoneNumber, the view gets
     * (false, false, true), so only the dialer button is shown. With an ActiveDirectoryContact in
     * CONTACT_CARD mode, it gets (true, false, false): a contact-card layout that is not editable.
     */
    fun updateContactActions(callEntry: CallEntry?, contact: Contact?) {
        var isContactCard = false
        val isMutable: Boolean
        val isDialerButtonDisplayed: Boolean
        if (contact == null) {
            isDialerButtonDisplayed = PhoneUtils.isPhoneNumber(callEntry?.lastRecord()?.phoneNumber)
            isMutable = false
        } else {
            // Only in contact-card mode is the favorite state pushed. The profile screen skips it.
            isContactCard = viewMode == IContactCardView.ViewMode.CONTACT_CARD
            isMutable = contact !is ActiveDirectoryContact
            if (isContactCard) {
                viewState.setFavoriteValue(contact.isFavorite)
            }
            isDialerButtonDisplayed = false
        }
        viewState.setContactActions(isContactCard, isMutable, isDialerButtonDisplayed)
    }

    /**
     * Takes the name from the contact when there is one, otherwise from the entry's last record.
     * From showContact the entry is always null, so a null contact reaches the unidentified branch
     * with no phone number.
     */
    fun updateContactName(callEntry: CallEntry?, contact: Contact?) {
        when (contact) {
            is ActiveDirectoryContact, is MobileContact, is PersonalContact, is ConferenceBridgeContact -> {
                viewState.setContactName(contact.displayName)
            }
            null -> {
                val record: CallLogRecord? = callEntry?.lastRecord()
                if (record?.isIdentified == true) {
                    /**
                     * An identified record falls back to its raw number when it has no display
                     * name.
                     */
                    val contactName = record.displayName()
                        ?: record.phoneNumber
                    /**
                     * Example: for an identified record with a caller-id group, the name and the
                     * group's title are filled into the two-argument string, in that order.
                     */
                    if (record.callerIdGroup.isNotEmpty()) {
                        val callerIdGroupTitle =
                            CallerIdGroups.getTitle(context, record.callerIdGroup)
                        viewState.setContactName(
                            String.format(
                                context.getString(R.string.RequestsTabIncomingItemCallerName_2Args),
                                contactName,
                                callerIdGroupTitle
                            )
                        )
                    } else {
                        viewState.setContactName(contactName)
                    }
                } else {
                    val phone = record?.phoneNumber
                    // An unidentified but valid number is shown formatted. If formatting returns
                    // null, the caller is shown as unknown.
                    if (phone != null && PhoneUtils.isPhoneNumber(phone)) {
                        PhoneUtils.formatPhoneNumber(phone)
                            ?.let { viewState.setContactName(it) }
                            ?: viewState.setContactUnknownName()
                    } else {
                        // The literal "anonymous" is matched case-insensitively and gets its own
                        // label. Anything else is unknown.
                        if (TextUtil.equalsIgnoreCase(phone, "anonymous")) {
                            viewState.setContactAnonymousName()
                        } else {
                            viewState.setContactUnknownName()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the status when either argument is null or the contact type has no presence support.
     * Otherwise it shows the mapper's icon and text.
     */
    fun updatePresenceStatus(contact: Contact?, presence: Presence?) {
        if (presence == null || contact == null) {
            viewState.hidePresenceStatus()
            return
        }
        if (contact.supportsPresence()) {
            var statusText = uiPresenceDataMapper.getStatusText(context, presence, isMyProfile)
            if (contact.isGroupedSipAccount()) {
                // Grouped SIP accounts get a middle-dot separator and the grouping label appended
                // to the status text.
                statusText += " \u00b7 " + context.getString(R.string.PresenceSipAccountGrouping)
            }
            val uiContactStatus = UiContactStatus(
                uiPresenceDataMapper.getPresenceStatus(presence).profileIconRes,
                statusText
            )
            viewState.showPresenceStatus(uiContactStatus)
        } else {
            viewState.hidePresenceStatus()
        }
    }

    /**
     * Draws the header first (name, presence, avatar, type) and then replaces the whole item list.
     * Presence-note items come before the contact's own items in that list.
     */
    fun showContact(
        contact: Contact?,
        presence: Presence?,
        userMessagingState: UserMessagingState
    ) {
        updateContactName(null, contact)
        updatePresenceStatus(contact, presence)
        updateAvatar(contact)
        updateContactType(contact)

        val items = mutableListOf<ContactDataAdapter.Item>().apply {
            presence?.also {
                addAll(adapterItemsByPresenceNote(it))
            }
            // The two false flags and the method references are the only links from the adapter
            // back to this presenter: phone taps, messaging availability, string taps,
            // long-presses, primary-number choice and blocking all come back here.
            addAll(
                contactDataItemHelper.createItems(
                    contact,
                    userMessagingState,
                    viewMode,
                    false,
                    false,
                    ::onPhoneClicked,
                    ::isMessagingAvailable,
                    ::onStringItemClicked,
                    ::onStringItemLongClicked,
                    ::onPrimaryPhoneSelect,
                    ::onBlockPhoneNumberClicked
                )
            )
        }

        viewState.setContactItems(items)

        if (isMyProfile) {
            // Runs on each showContact call on the profile screen, each time adding a subscription
            // tied to onDestroy. Errors and completion are ignored.
            unsubscribeOnDestroy(
                contactCardInteractor.observeBetaRestriction()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isBetaRestricted ->
                        viewState.loadBetaBadgeItems(isBetaRestricted)
                    }, {}, {})
            )
        }
    }

    /**
     * Builds one line of type text. Only the personal, mobile, hunt and advanced hunt groups get
     * one, and advanced hunt groups fall into the else branch. For a PERSONAL contact of type
     * MOBILE, the text is the first label, a space, a middle dot, a space, then the mobile label.
     * An O365 personal contact gets only the O365 label.
     */
    fun updateContactType(contact: Contact?) {
        val mapper = contactItemsDataMapper
        var contactType = ""
        if (contact != null) {
            val group = contact.group
            val type = contact.type
            val mapperContext = mapper.context
            // Contacts outside of these groups get no type line
            val hasTypeLine = group == Contact.Group.PERSONAL || group == Contact.Group.MOBILE ||
                    group == Contact.Group.HUNT_GROUP || group == Contact.Group.ADVANCED_HUNT_GROUP
            if (hasTypeLine) {
                val builder = StringBuilder()
                when (group) {
                    Contact.Group.PERSONAL, Contact.Group.MOBILE -> {
                        if (type != Contact.Type.O365) {
                            builder.append(mapperContext.getString(2132018688))
                        }
                    }
                    Contact.Group.HUNT_GROUP -> builder.append(mapperContext.getString(2132018141))
                    else -> builder.append(mapperContext.getString(2132018135))
                }
                if (type == Contact.Type.MOBILE) {
                    builder.append(TextUtil.SPACE)
                    builder.append('\u00b7')
                    builder.append(TextUtil.SPACE)
                    builder.append(mapperContext.getString(2132019084))
                } else if (type == Contact.Type.O365) {
                    builder.append(mapperContext.getString(2132019085))
                }
                contactType = builder.toString()
            }
        }
        // A blank result skips the view call, so the view is not told to clear an earlier type.
        contactType.takeUnless { it.isBlank() }?.let { viewState.setContactType(it) }
    }

    /**
     * Directory, mobile and personal contacts use their avatar URL when it exists, or the default
     * avatar. Conference bridges get their own avatar. A null contact gets the default.
     */
    fun updateAvatar(contact: Contact?) {
        when (contact) {
            is ActiveDirectoryContact, is MobileContact, is PersonalContact -> {
                val avatarData = contact.getAvatarUrl()
                if (avatarData != null) {
                    viewState.setContactAvatar(avatarData)
                } else {
                    viewState.setContactDefaultAvatar()
                }
            }
            is ConferenceBridgeContact -> viewState.setContactConferenceAvatar()
            null -> viewState.setContactDefaultAvatar()
        }
    }

    /**
     * Checks the current block state, then toggles it. Blocking first asks for confirmation, while
     * unblocking starts at once. A failed check is ignored silently.
     */
    fun onBlockPhoneNumberClicked(phoneNumber: String) {
        unsubscribeOnDestroy(
            contactCardInteractor.isNumberBlocked(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isBlocked ->
                        if (isBlocked) {
                            unblockNumber(phoneNumber)
                        } else {
                            blockNumber(phoneNumber)
                        }
                    }, {}
                )
        )
    }

    /**
     * Callback from the item helper. Chat availability drives the message button, and either SMS
     * kind drives the SMS button. Other items are ignored.
     */
    internal fun isMessagingAvailable(isContactMessagingEnabled: Boolean, item: SimpleClickableItem) {
        when (item) {
            SimpleClickableItem.CHAT ->
                viewState.setMessageButton(isContactMessagingEnabled)

            SimpleClickableItem.SMS, SimpleClickableItem.SMS_CHAT ->
                viewState.setSmsButton(isContactMessagingEnabled)
        }
    }

    /**
     * On the profile screen there is always exactly one note item, which is clickable and opens
     * the note dialog, even when the note is null (shown as an empty string). On other cards a
     * note appears only if it is non-blank, and it has no click handler.
     */
    fun adapterItemsByPresenceNote(presence: Presence): List<ContactDataAdapter.Item.PresenceNote> {
        val note = presence.note
        return when {
            isMyProfile -> {
                listOf(
                    ContactDataAdapter.Item.PresenceNote(
                        note ?: "",
                        true,
                        ::onUserPresenceNoteClicked
                    )
                )
            }
            note != null && !note.isBlank() -> {
                listOf(
                    ContactDataAdapter.Item.PresenceNote(
                        note,
                        true,
                        null
                    )
                )
            }
            else -> emptyList()
        }
    }

    /**
     * Chat needs a contact URI and does nothing without one.
     */
    fun onSimpleItemClicked(item: SimpleClickableItem) {
        when (item) {
            SimpleClickableItem.CHAT -> {
                contactUri?.also {
                    unsubscribeOnDestroy(
                        contactCardInteractor.getContact(it)
                            .map(SimpleItemJidMapper)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SimpleItemJidOpenChatConsumer(this), {
                                logger.error(it, "Failed to get opened chat ids")
                                viewState.notifyUnableToOpenChat()
                            })
                    )
                }
            }
            // Without a URI, the SMS chat opens straight from the last record's number. With a
            // URI, the SMS-suitable number is resolved first and the chat is then looked up by
            // navigateToSmsChat. Under RxJava rules, a null from map becomes an error and shows
            // the SMS failure notice.
            SimpleClickableItem.SMS, SimpleClickableItem.SMS_CHAT -> {
                val uri = contactUri
                if (uri == null) {
                    callEntry?.lastRecord()?.phoneNumber?.also { transitions.openSmsChat(it) }
                } else {
                    unsubscribeOnDestroy(
                        contactCardInteractor.getContact(uri)
                            .map { contact -> contact.getSmsPhoneNumber(smsSuitablePhonesFilter) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ number ->
                                navigateToSmsChat(number)
                            }, {
                                logger.error(it, "Failed to get opened chat ids")
                                viewState.notifyUnableToOpenSmsChat()
                            })
                    )
                }
            }
        }
    }

    /**
     * Loads the chat by id and opens it. Failures are only logged.
     */
    fun navigateToChat(chatId: Int) {
        unsubscribeOnDestroy(
            contactCardInteractor.getChat(chatId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Rx3Schedulers.computation())
                .subscribe({ chat -> transitions.openChat(chat) }, { logger.logThrowable(it, null) })
        )
    }

    /**
     * Same as navigateToChat, but looks up the SMS chat by the external number.
     */
    fun navigateToSmsChat(externalNumber: String) {
        unsubscribeOnDestroy(
            contactCardInteractor.getSmsChat(externalNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Rx3Schedulers.computation())
                .subscribe({ chat -> transitions.openChat(chat) }, { logger.logThrowable(it, null) })
        )
    }

    /**
     * After a successful toggle, the emitted value goes to notifyContactChanged. Failures show the
     * loading error.
     */
    fun onFavoriteActionClicked() {
        contactUri?.also {
            unsubscribeOnDestroy(
                contactCardInteractor.toggleFavorite(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactCardInteractor::notifyContactChanged, {
                        logger.error(it, "Failed to toggle favorite state")
                        viewState.showLoadingError()
                    })
            )
        }
    }

    internal fun onStringItemClicked(
        item: StringClickableItem,
        value: String
    ) {
        when (item) {
            StringClickableItem.PHONE,
            StringClickableItem.EXTENSION -> startCall(value, null)

            StringClickableItem.EMAIL -> {
                // sendEmail returns false when no app can handle it, and the user is then told so.
                if (!transitions.sendEmail(value)) {
                    viewState.notifyAppNotFoundForAction()
                }
            }

            StringClickableItem.MS_TEAMS_EMAIL -> transitions.openUrl(value)

            StringClickableItem.URL -> transitions.openUrl(value)
        }
    }

    /**
     * Copies the value under a fixed clip label. Returns false when the clipboard service is
     * missing, so the long-press is reported as not handled.
     */
    internal fun onStringItemLongClicked(
        item: StringLongClickableItem,
        value: String
    ): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        return if (clipboard == null) {
            false
        } else {
            val clip = ClipData.newPlainText(CONTACT_ITEM_CLIPBOARD_KEY, value)
            clipboard.setPrimaryClip(clip)
            viewState.notifyContactItemCopied(item)
            true
        }
    }

    /**
     * Does nothing on a card opened without a URI, because the primary number is stored per
     * contact URI.
     */
    internal fun onPrimaryPhoneSelect(phoneNumber: String) {
        contactUri?.also { setPPN(it, phoneNumber) }
    }

    /**
     * The cannot-open notice appears only if no contact data ever arrived. The screen closes in
     * both cases.
     */
    fun exitWithoutContactCard() {
        if (!cardOpenable) {
            viewState.notifyCannotOpenContactCard()
        }
        transitions.onBackClicked()
    }

    /**
     * Ignored while a selection or upload is still tracked. The progress shown here is hidden on
     * error, or later by actionAvatarButtonClicked.
     */
    fun onAvatarClicked() {
        if (RxExtensions.isNullOrDisposed(uploadAvatarDisposable)) {
            uploadAvatarDisposable = contactCardInteractor.selectAvatar()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showProgress(true)
                }
                .subscribe({ isAllPermissionsGranted ->
                    UploadAvatarResultConsumer(this).accept(isAllPermissionsGranted)
                }, {
                    logger.error(it, "Failed to upload avatar")
                    viewState.showProgress(false)
                })
        }
    }

    private fun onUserPresenceNoteClicked() {
        viewState.showUserPresenceNoteDialog()
    }

    /**
     * Ignored while a report is pending. Both outcomes hide the progress, and a failure also tells
     * the user.
     */
    fun reportSpam(callLogRecord: CallLogRecord) {
        if (RxExtensions.isNullOrDisposed(reportSpamDisposable)) {
            reportSpamDisposable = contactCardInteractor.reportSpam(callLogRecord)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showProgress(true)
                }
                .subscribe({
                    viewState.showProgress(false)
                    viewState.notifySpamCallReported()
                }, {
                    viewState.showProgress(false)
                    viewState.notifyUnableToMarkNumberAsSpam()
                    logger.error(it, "Failed to mark number as spam")
                })
        }
    }

    /**
     * The result value of a successful update goes to notifyContactChanged. Failures are only
     * logged.
     */
    fun setPPN(uri: Uri, phoneNumber: String) {
        if (RxExtensions.isNullOrDisposed(setPpnDisposable)) {
            setPpnDisposable = contactCardInteractor.setPrimaryPhoneNumber(uri, phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactCardInteractor::notifyContactChanged, {
                    logger.error(it, "Failed to set primary phone number")
                })
        }
    }

    /**
     * Only Available starts the call. Registration problems and connectivity problems each send
     * their own analytics value and show the disabled dialog: the flag is true for registration
     * issues and false for offline or no-connection states.
     */
    fun startCall(number: String, ext: String?) {
        when (contactCardInteractor.getCallAvailability()) {
            CallAvailability.Available -> transitions.startCall(number, ext)
            CallAvailability.SipNotRegistered, CallAvailability.NotRegistered -> {
                sipAnalyticsHelper.sendCallOutgoingError(ParamValues.SIP_NOT_REGISTERED)
                viewState.showCallsDisabledDialog(number, true)
            }
            CallAvailability.Offline, CallAvailability.NoConnection -> {
                sipAnalyticsHelper.sendCallOutgoingError(ParamValues.OFFLINE)
                viewState.showCallsDisabledDialog(number, false)
            }
        }
    }

    /**
     * No guard here: it always replaces the tracked disposable and hides the progress that
     * onAvatarClicked showed, on success and on failure.
     */
    fun actionAvatarButtonClicked(avatarPath: String) {
        uploadAvatarDisposable = contactCardInteractor.uploadAvatar(avatarPath)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showProgress(false)
            }, {
                logger.error(it, "Failed to upload avatar")
                viewState.showProgress(false)
            })
    }

    /**
     * Called after the user confirms. It blocks the number with VOICEMAIL type and USER scope. A
     * failure reports the number back to the view.
     */
    fun onConfirmBlockNumber(phoneNumber: String) {
        unsubscribeOnDestroy(
            contactCardInteractor
                .blockNumber(
                    BlockedPhoneNumber(
                        phoneNumber,
                        BlockedPhoneNumberType.VOICEMAIL,
                        BlockedPhoneNumberScope.USER
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showProgress(true)
                }
                .subscribe({
                    viewState.showProgress(false)
                }, {
                    logger.error(it, "Failed to block phone number")
                    viewState.showProgress(false)
                    viewState.showBlockNumberError(phoneNumber)
                })
        )
    }

    /**
     * Blocking asks the view to confirm first; onConfirmBlockNumber does the blocking.
     */
    fun blockNumber(phoneNumber: String) {
        viewState.confirmBlockingNumber(phoneNumber)
    }

    /**
     * Unblocking passes only the number, with type and scope left null.
     */
    fun unblockNumber(phoneNumber: String) {
        unsubscribeOnDestroy(
            contactCardInteractor
                .unblockNumber(BlockedPhoneNumber(phoneNumber, null, null))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showProgress(true)
                }
                .subscribe({
                    viewState.showProgress(false)
                }, {
                    logger.error(it, "Failed to unblock phone number")
                    viewState.showProgress(false)
                    viewState.showUnblockNumberError(phoneNumber)
                })
        )
    }

    /**
     * Stores the contact screen as the analytics source on every attach. It reloads only if a card
     * has loaded before, because onFirstViewAttach already handles the first load.
     */
    override fun attachView(view: IContactCardView?) {
        super.attachView(view)
        analyticsParametersStorage.storeFrom(ParamValues.CONTACT)
        if (cardOpenable) {
            loadContent()
        }
    }

    /**
     * Disposes the single-flight requests and the content streams after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxExtensions.safeDispose(uploadAvatarDisposable)
        RxExtensions.safeDispose(reportSpamDisposable)
        RxExtensions.safeDispose(setPpnDisposable)
        disposables2.dispose()
    }

    /**
     * Starts the hunt-group history check and the first content load.
     */
    override fun onFirstViewAttach() {
        unsubscribeOnDestroy(
            contactCardInteractor.isHgCallHistoryEnabled()
                .subscribeOn(Rx3Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.setHGCallHistoryAvailable(it)
                }, { logger.logThrowable(it, null) })
        )
        loadContent()
    }

    /**
     * Result of loading a contact. The callEntry path sets the call-blocking and report-spam flags
     * from their features.
     */
    data class ContactDataCallBlockingEnabledTuple(
        val userMessagingState: UserMessagingState,
        val contact: Contact?,
        val presence: Presence?,
        val numberIsBlocked: Boolean,
        val isCallBlockingFeatureEnabled: Boolean,
        val isReportSpamFeatureEnabled: Boolean,
    )

    /**
     * Packs the messaging state and the (contact, presence, blocked) triple from combineLatest
     * into one named tuple. The triple's third value becomes numberIsBlocked.
     */
    object NullableContactDataCombiner :
        BiFunction<UserMessagingState, Triple<Contact?, Presence?, Boolean>, NullableContactDataCombiner.Tuple> {

        override fun apply(
            userMessagingState: UserMessagingState,
            contactAndPresence: Triple<Contact?, Presence?, Boolean>,
        ) = Tuple(
            userMessagingState,
            contactAndPresence.first,
            contactAndPresence.second,
            contactAndPresence.third
        )

        /**
         * The contact and presence may be null when the number matches no contact.
         */
        data class Tuple(
            val userMessagingState: UserMessagingState,
            val contact: Contact?,
            val presence: Presence?,
            val numberIsBlocked: Boolean,
        )
    }

    companion object {
        /**
         * Label attached to every clip copied from contact items.
         */
        private const val CONTACT_ITEM_CLIPBOARD_KEY = "contact_data"
    }
}
