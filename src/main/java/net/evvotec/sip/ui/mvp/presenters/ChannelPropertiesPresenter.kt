/*
 * Drives the chat properties screen. It loads a chat through IManageChatInteractor and pushes the
 * chat's name, logo, description, phone number, mute state, participants and action flags to
 * IChatPropertiesView. attachView starts the channel, channel-info and participant streams, and
 * the first two both end in handleChatLoaded. onFirstViewAttach starts the mute and participation
 * streams once per presenter. Each user action makes one interactor call and reports the result
 * through the view or ChannelPropertiesScreenTransitions. RxJava 3 sources are bridged to RxJava 1
 * wherever the base helpers subscribeOnUi and subscribeSingleOnUi are used, and subscriptions kept
 * in fields are cancelled in detachView or onDestroy.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.os.Build
import android.telephony.PhoneNumberUtils
import com.arellomobile.mvp.InjectViewState
import com.daldevo.unidroid.core.format.formatEmojiOrText
import com.daldevo.unidroid.core.format.formatText
import net.evvotec.sip.domain.analytics.ParamValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.domain.model.call.CallAvailability
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.ui.mvp.model.chat.UIChannelTypeVisibility
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.ui.mvp.model.chat.formatParticipantNames
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.transitions.managechat.ChannelPropertiesScreenTransitions
import net.evvotec.sip.ui.mvp.views.IChatPropertiesView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import net.evvotec.sip.utils.extensions.toRxJava1Single
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.phone.PhoneUtils
import rx.Emitter.BackpressureMode
import rx.Single
import rx.Subscription
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

@InjectViewState
class ChannelPropertiesPresenter(
    component: UserComponent?,
    private val chatId: String?,
    private val channelPropertiesScreenTransitions: ChannelPropertiesScreenTransitions,
    internal val manageChatInteractor: IManageChatInteractor,
    internal val uiChannelContactMapper: UiChannelContactMapper
) : BasePresenter<IChatPropertiesView>() {

    /**
     * Read by handleChatLoaded to decide the edit, mute, mark-as-unread and participant controls.
     */
    @Inject
    lateinit var chatFeaturesHelper: ChatFeaturesHelper

    internal val logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)
    /**
     * Set to true when setMuted starts and cleared when its call ends, on success or error. While
     * it is true, handleChatLoaded skips setChannelIsMuted, so a chat emission that still carries
     * the old state cannot flip the toggle back during the update.
     */
    internal val isMuteUpdatePending = AtomicBoolean(false)
    /**
     * Replaced on each attachView after the previous one is cancelled, and cancelled only in
     * onDestroy, so it keeps running while the view is detached.
     */
    private var chatSubscription: Subscription? = null
    /**
     * Holds the directory lookup that handleChatLoaded starts for GROUP_MMS chats. Each new load
     * disposes the previous lookup, so a late, older result cannot overwrite a newer participant
     * list.
     */
    private var participantsObserver: Disposable? = null
    /**
     * Restarted on every emission of observeChatMuted; disposed in detachView and in onDestroy.
     */
    internal var companySmsGroupRemovedObserver: Disposable? = null
    /**
     * Restarted together with companySmsGroupRemovedObserver, but disposed only in onDestroy or on
     * the next restart, so it survives detachView.
     */
    internal var companySmsGroupObserver: Disposable? = null
    /**
     * Set by observeParticipants on each attachView and cancelled in detachView.
     */
    internal var participantsSubscription: Subscription? = null
    internal var chatMode: ChatMode? = null
    /**
     * When true, handleChatLoaded turns off the edit, mute, mark-as-unread and add/remove
     * participant controls.
     */
    internal var readOnly = false
    @Inject
    lateinit var sipAnalyticsHelper: SipAnalyticsHelper

    /** The chat id under the name the screen reads it by; a missing id is empty. */
    val chatJid: String get() = chatId.orEmpty()

    val screenTransitions: ChannelPropertiesScreenTransitions get() = channelPropertiesScreenTransitions

    /**
     * Injection runs before isActive is set, so the injected helpers exist by the time the
     * presenter counts as active.
     */
    init {
        logger.log("[ChannelPropertiesPresenter]")
        if (component != null) {
            component.injectChannelPropertiesPresenter(this)
            isActive = true
        }
    }

    fun onDeleteChatStarted() {
        viewState.showProgressDialog(R.string.profile_progress_title)
    }

    /**
     * Hides the dialog opened by onDeleteChatStarted before leaving through onDeleteChannel.
     */
    fun onChatDeleted() {
        viewState.hideProgressDialog()
        channelPropertiesScreenTransitions.onDeleteChannel()
    }

    fun onDeleteChatFailed(error: Throwable) {
        logger.e(error)
        viewState.hideProgressDialog()
        viewState.showError(R.string.unknown_error_message)
    }

    /**
     * Also called by the participation stream in onFirstViewAttach when the user is no longer a
     * member.
     */
    fun onLeaveChannel() {
        viewState.showToast(R.string.toast_group_chat_left)
        channelPropertiesScreenTransitions.onBackClicked()
    }

    /**
     * The interactor call is bridged to the main thread, so the flag is cleared on the same thread
     * that later checks it in handleChatLoaded.
     */
    fun setMuted(muted: Boolean) {
        isMuteUpdatePending.set(true)
        manageChatInteractor.setChatMuted(chatId.orEmpty(), muted)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isMuteUpdatePending.set(false)
            }, {
                isMuteUpdatePending.set(false)
                logger.e(it)
                viewState.showError(2132018206)
            }).also(::addDisposable)
    }

    /**
     * On success the screen closes through the back transition; on failure the user stays on the
     * screen and sees an error.
     */
    fun onMarkAsUnreadClicked() {
        manageChatInteractor.markChatAsUnread(chatId.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                channelPropertiesScreenTransitions.onBackClicked()
            }, {
                logger.e(it)
                viewState.showError(R.string.other_error)
            }).also(::addDisposable)
    }

    /**
     * The progress dialog opens on subscribe and is hidden on both paths. A null name or
     * description reaches the edit screen as an empty string.
     */
    fun onEditClick() {
        manageChatInteractor.getChat(chatId.orEmpty())
            .map(ChatWithContact::chat)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgressDialog(R.string.profile_progress_title) }
            .subscribe({ chat ->
                channelPropertiesScreenTransitions.openEditChannelInfo(
                    chatJid = chat.jid,
                    name = chat.name ?: "",
                    topic = chat.description ?: ""
                )
                viewState.hideProgressDialog()
            }, {
                logger.e(it)
                viewState.showError(R.string.unknown_error_message)
                viewState.hideProgressDialog()
            })
            .also { addDisposable(it) }
    }

    /**
     * Only JIDs that pass isAssignedJid can be removed; any other JID just shows
     * error_jidNotAssigned. The result of the removal is merged with the full chat by
     * getAndMergeWithChannelInfo and redrawn by handleChatLoaded. A failed contact lookup in the
     * preconditions step is ignored, so the list is then not trimmed early.
     */
    fun onDeleteParticipantBtnClick(participantJid: String) {
        if (JidUtils.isAssignedJid(participantJid)) {
            subscribeSingleOnUi(manageChatInteractor.removeParticipants(chatId.orEmpty(), arrayOf(participantJid))
                .toRxJava1Single()
                .flatMap(::getAndMergeWithChannelInfo),
                    success = { contact ->
                        handleChatLoaded(contact)
                    },
                    failed = {
                        logger.e(it)
                        viewState.showError(R.string.unknown_error_message)
                    },
                    preconditions = {
                        // Remove the participant from the list right away
                        manageChatInteractor.getContact(participantJid)
                            .subscribe({
                                viewState.notifyParticipantRemoved(it.displayNameWithOrganization())
                            }, {
                            })
                    }
                )
        } else {
            viewState.showError(R.string.error_jidNotAssigned)
        }
    }

    /**
     * Restores the last removed participant and redraws the screen with the merged chat; failures
     * are only logged.
     */
    fun onUndoDeletionParticipantBtnClick() {
        subscribeSingleOnUi(manageChatInteractor.restoreDeletedParticipant(chatId.orEmpty())
            .toRxJava1Single()
            .flatMap(::getAndMergeWithChannelInfo),
                success = { contact ->
                    handleChatLoaded(contact)
                },
                failed = {
                    logger.e(it)
                },
                preconditions = {
                    logger.log("[ChannelPropertiesPresenter.onUndoDeletionParticipantBtnClick]")
                }
            )
    }

    /**
     * Two streams feed handleChatLoaded here: getChannel merged with the result of
     * getOrCreateChat, and the raw getChannelInfo. Whichever emits later decides the fields it
     * sets. observeParticipants updates the participant list separately.
     */
    override fun attachView(view: IChatPropertiesView) {
        super.attachView(view)
        logger.log("[ChannelPropertiesPresenter.attachView]")

        manageChatInteractor.getChannel(chatId.orEmpty()).toObservable()
            .toRxJava1Observable(BackpressureMode.BUFFER)
            .flatMap { getAndMergeWithChannelInfo(it).toObservable() }
            .subscribeOnUi(
                function = { contact ->
                    handleChatLoaded(contact)
                }, error = {
                    logger.e(it)
                }
            )

        // Cancels the subscription from an earlier attach, so reattaching does not stack duplicate
        // channel-info streams.
        chatSubscription.unsubscribeQuietly()
        chatSubscription = manageChatInteractor.getChannelInfo(chatId.orEmpty()).toObservable()
            .toRxJava1Observable(BackpressureMode.BUFFER)
            .subscribeOnUi(
                function = { contact ->
                    handleChatLoaded(contact)
                }
            )

        observeParticipants()
    }

    /**
     * Stops only the participant stream and the group-removed observer; chatSubscription and
     * companySmsGroupObserver keep running until onDestroy.
     */
    override fun detachView(view: IChatPropertiesView) {
        super.detachView(view)
        logger.log("[ChannelPropertiesPresenter.detachView]")
        participantsSubscription.unsubscribeQuietly()
        companySmsGroupRemovedObserver.disposeQuietly()
    }

    /**
     * Pairs with unmarkChatPending in onFirstViewAttach, so the chat stays unmarked for as long as
     * the presenter lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.log("[ChannelPropertiesPresenter.onDestroy]")
        // Marks chatId pending in the interacting-chats cache once the presenter is gone for good.
        manageChatInteractor.markChatPending(chatId.orEmpty())
        chatSubscription.unsubscribeQuietly()
        companySmsGroupObserver.disposeQuietly()
        companySmsGroupRemovedObserver.disposeQuietly()
        participantsObserver.disposeQuietly()
    }

    /**
     * Runs once per presenter, so these streams outlive view recreation. Each emission of
     * observeChatMuted restarts both SMS group observers.
     */
    override fun onFirstViewAttach() {
        logger.log("[ChannelPropertiesPresenter.onFirstViewAttach]")
        // Runs before the streams start, for as long as this presenter exists; onDestroy marks the
        // chat pending again.
        manageChatInteractor.unmarkChatPending(chatId.orEmpty())
        manageChatInteractor.observeChatMuted(chatId.orEmpty())
            .subscribeOnUi(
                function = {
                    observeCompanySmsGroup()
                    observeCompanySmsGroupRemoved()
                },
                error = {
                    logger.e(it)
                }
            )

        // Emits a membership flag; a false value shows the "left" toast and closes the screen.
        manageChatInteractor.checkParticipationOnConnection(chatId.orEmpty())
            .toRxJava1Observable(BackpressureMode.BUFFER)
            .subscribeOnUi(
                function = { isMember ->
                    // Leaves the screen once the user is neither a member nor in a public channel.
                    if (!isMember) onLeaveChannel()
                },
                error = {
                    logger.e(it)
                }
            )
    }

    /**
     * The chat is loaded on the io scheduler and handled on the main thread. For example, with
     * members ["abc@h", "15551234567@h"] the local parts are "abc" and "15551234567", and the
     * first one that isValidDialString accepts is used. With no such number nothing happens.
     * Available dials at once. NotRegistered sends SIP_NOT_REGISTERED and shows the disabled
     * dialog with true. Any other availability sends OFFLINE and passes false.
     */
    fun onPhoneClicked() {
        manageChatInteractor.getOrCreateChat(chatId.orEmpty())
            .subscribeOn(Rx3Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Picks the first member whose JID local part is a valid dial string. Errors from
                // getOrCreateChat are ignored.
                val phoneNumber = it
                    .memberJids
                    .map { jid -> JidUtils.getLocalPart(jid) }
                    .firstOrNull { phone -> PhoneUtils.isValidDialString(phone) }
                if (!phoneNumber.isNullOrBlank()) {
                    when (manageChatInteractor.getCallAvailability()) {
                        CallAvailability.Available -> {
                            viewState.callPhoneNumber(phoneNumber)
                        }
                        CallAvailability.NotRegistered -> {
                            sipAnalyticsHelper.sendCallOutgoingError(ParamValues.SIP_NOT_REGISTERED)
                            viewState.showCallsDisabledDialog(phoneNumber, true)
                        }
                        else -> {
                            sipAnalyticsHelper.sendCallOutgoingError(ParamValues.OFFLINE)
                            viewState.showCallsDisabledDialog(phoneNumber, false)
                        }
                    }
                }
            }, {

            }).also(::addDisposable)
    }

    /**
     * Each emission sets the count to the list size and redraws the list mapped through
     * uiChannelContactMapper, together with the current user id.
     */
    internal fun observeParticipants() {
        participantsSubscription = manageChatInteractor.observeChatParticipants(chatId.orEmpty())
            .toRxJava1Observable(BackpressureMode.BUFFER)
            .subscribeOnUi(function = { participants ->
                viewState.updateParticipantsCount(participants.size)
                viewState.setParticipants(participants.map { uiChannelContactMapper.toUiChannelContact(it) }, manageChatInteractor.getCurrentUserId())
            }, error = {
                logger.e(it)
            })
    }

    /**
     * Disposes the previous subscription first, so repeated mute emissions leave at most one
     * active. Each group emission turns the group's member JIDs into UI contacts. The avatar URL
     * is always empty, so the logo drawable is switched off. Errors are ignored.
     */
    private fun observeCompanySmsGroup() {
        companySmsGroupObserver.disposeQuietly()
        companySmsGroupObserver = manageChatInteractor.observeCompanySmsGroup(chatId.orEmpty())
            .flatMapSingle { group ->
                manageChatInteractor.getContacts(group.memberJids)
                    .map { contacts -> contacts.map { uiChannelContactMapper.toUiChannelContact(it) } }
                    .map { contacts -> Pair("", contacts) } // CompanySmsGroup carries no avatar URL
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (avatarUrl, contacts) ->
                viewState.setChannelLogoDrawableEnabled(!avatarUrl.isBlank())
                viewState.setParticipants(contacts, manageChatInteractor.getCurrentUserId())
            }, {
            })
    }

    /**
     * Disposes the previous subscription first. Any emission shows a toast and closes the screen;
     * errors are ignored.
     */
    private fun observeCompanySmsGroupRemoved() {
        companySmsGroupRemovedObserver.disposeQuietly()
        companySmsGroupRemovedObserver = manageChatInteractor.observeCompanySmsGroupRemoved(chatId.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // the group no longer exists, so leave this screen
                viewState.showToast(2132017670)
                channelPropertiesScreenTransitions.onBackClicked()
            }, {
            })
    }

    /**
     * The name falls back to formatParticipantNames over the participants' display names when the
     * chat name is null or blank. For example, name "  " with participants Ann and Bob takes the
     * formatted list of "Ann" and "Bob". COMPANY_NUMBER chats get a drawable logo and the
     * fellow-person plural; every other mode gets a text logo built from the name, which is
     * emoji-aware on API 34 and above.
     */
    internal fun handleChatLoaded(chat: ChatWithContact) {
        val chatValue = chat.chat

        chatMode = chatValue.mode
        val isGroupChat = chatMode == ChatMode.GROUP_MMS
        val isCompanyNumber = chatMode == ChatMode.COMPANY_NUMBER
        val chatName = chatValue.name?.takeUnless { it.isBlank() } ?: formatParticipantNames(chat.participants
            .map { it.displayNameWithOrganization() })

        when {
            isCompanyNumber -> {
                viewState.setMemberCountTitleStringRes(R.plurals.fragment_chat_info_fellow_person_number)
                viewState.setChannelLogoDrawable()
            }
            else -> {
                viewState.setMemberCountTitleStringRes(R.plurals.chat_info_screen_members_count_title)

                val logoText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    formatEmojiOrText(chatName)
                } else {
                    formatText(chatName)
                }

                viewState.setChannelLogoName(logoText)
            }
        }

        viewState.setChannelName(chatName)

        // PUBLIC maps to PUBLIC, PRIVATE to NON_PUBLIC, and every other mode to PRIVATE.
        viewState.setChannelTypeVisibility(
            when (chatValue.mode) {
                ChatMode.PUBLIC -> UIChannelTypeVisibility.PUBLIC
                ChatMode.PRIVATE -> UIChannelTypeVisibility.NON_PUBLIC
                else -> UIChannelTypeVisibility.PRIVATE
            }
        )
        viewState.setChannelDescription(chatValue.description ?: "")
        // Leaving is offered for every mode except COMPANY_NUMBER and GROUP_MMS.
        viewState.setCanLeaveChannel(!isCompanyNumber && !isGroupChat)

        // the first member with a dialable number is shown as the channel's phone number
        viewState.setPhoneNumber(
            if (isCompanyNumber) {
                // The first dialable member number is formatted for the device locale's country; a
                // null list or no match gives an empty string.
                chatValue.memberJids
                    ?.map { JidUtils.getLocalPart(it) }
                    ?.firstOrNull { PhoneUtils.isValidDialString(it) }
                    ?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) }
                    ?: ""
            } else {
                ""
            }
        )
        if (!isMuteUpdatePending.get()) {
            viewState.setChannelIsMuted(chatValue.isMuted)
        }

        val groupEnabled = chatFeaturesHelper.isGroupAndSingleChatEnabled()

        when {
            isGroupChat -> {
                participantsObserver.disposeQuietly()

                // The count comes from memberJids at once, before the lookup finishes. The list is
                // then built in three parts. First come the directory matches, whose JIDs are
                // removed from participantsList. Next come all of chat.participants. Last come the
                // remaining JIDs with a dialable local part, shown as "JidNotAssigned" entries.
                // For example, with members A, B and C, where the directory knows only A, the list
                // holds A, then chat.participants, then B and C if their numbers are dialable.
                val participants = chatValue.memberJids
                viewState.updateParticipantsCount(participants.size)

                val contacts = mutableListOf<UiChannelContact>()

                val participantsList = ArrayList(participants)

                val participantsObserver = manageChatInteractor.findDirectoryContacts(participantsList)
                    .subscribeOn(Rx3Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ contactsMap ->
                        participantsList.removeAll(contactsMap.keys)
                        contacts.addAll(
                            contactsMap.map { uiChannelContactMapper.toUiChannelContact(it.value, it.key) }
                        )
                        contacts.addAll(
                            chat.participants.map { participant ->
                                uiChannelContactMapper.toUiChannelContact(participant)
                            }
                        )
                        // members without a known contact are shown by their phone number
                        contacts.addAll(
                            participantsList.map { JidUtils.getLocalPart(it) }
                                .filter { PhoneUtils.isValidDialString(it) }
                                .map { phone ->
                                    UiChannelContact(
                                        "JidNotAssigned",
                                        null,
                                        PhoneUtils.formatAsPhoneNumber(
                                            phone,
                                            manageChatInteractor.getDetectedCountryCode()
                                        ),
                                        "",
                                        ""
                                    )
                                })

                        viewState.setParticipants(contacts, manageChatInteractor.getCurrentUserId())
                    }, {
                        logger.e(it)
                        viewState.showError(R.string.unknown_error_message)
                    })
                // The local val shadows the field, so the new lookup is stored here for the next
                // load or onDestroy to dispose.
                this.participantsObserver = participantsObserver
            }
            else -> {
                viewState.updateParticipantsCount(chat.participants.size)

                val contacts = chat.participants
                    .map { uiChannelContactMapper.toUiChannelContact(it) }

                viewState.setParticipants(contacts, manageChatInteractor.getCurrentUserId())
            }
        }

        // Edit and mute depend only on readOnly and the group feature, not on the chat mode.
        viewState.setChannelEditable(!readOnly && groupEnabled)
        viewState.setChannelMutable(!readOnly && groupEnabled)

        viewState.setMarkAsUnreadEnabled(
            !readOnly && chatFeaturesHelper.isFeatureEnabled(
                "features.chat.markAsUnread"
            )
        )

        // Add and remove are offered only for writable chats with the group feature on that are
        // neither COMPANY_NUMBER nor GROUP_MMS; remove is also off for PUBLIC channels.
        val showParticipantsControls = !readOnly && groupEnabled && !isCompanyNumber && !isGroupChat

        viewState.setAddParticipantsEnabled(showParticipantsControls)
        viewState.setRemoveParticipantsEnabled(
            showParticipantsControls && chatValue.mode != ChatMode.PUBLIC
        )
    }

    /**
     * Keeps the participants of channelInfo but swaps in the chat from getOrCreateChat. If that
     * call fails, channelInfo is returned unchanged, so the calling stream goes on instead of
     * ending in an error.
     */
    private fun getAndMergeWithChannelInfo(channelInfo: ChatWithContact): Single<ChatWithContact> {
        return manageChatInteractor.getOrCreateChat(chatId.orEmpty())
            .toRxJava1Single()
            .map { ChatWithContact(it, channelInfo.participants) }
            .onErrorReturn { channelInfo }
    }
}

/** Contacts carry no organization field, so the display name is shown alone. */
private fun Contact.displayNameWithOrganization(): String = displayName
