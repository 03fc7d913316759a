package net.evvotec.sip.ui.mvp.presenters

import android.Manifest
import android.content.Context
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.db.DbOperationAction
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.main.IContactsListInteractor
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.list.ListContactsFilter
import net.evvotec.sip.ui.mvp.model.list.ListContactsGroup
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.views.IContactsFragmentView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.network.INetworkUtils
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The contacts tab: loads the contacts, groups them into list sections, applies the selected
 * filter off the main thread (ContactsFilterOrAvatarCallable) and keeps presence and unread counters
 * of the rows on screen up to date. The fragment's sync receiver drives reloads after a sync.
 */
@InjectViewState
class ContactsFragmentPresenter(component: MainComponent?) : BasePresenter<IContactsFragmentView>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var contactsListInteractor: IContactsListInteractor

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    @Inject
    lateinit var uiContactsDataMapper: UiContactsDataMapper

    @Inject
    lateinit var mobileContactsSyncInteractor: IMobileContactsSyncInteractor

    @Inject
    lateinit var networkUtils: INetworkUtils

    @Inject
    lateinit var permissionsManager: PermissionsManager

    @Inject
    lateinit var chatFeaturesHelper: ChatFeaturesHelper

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts)

    var loadContactsDisposable: Disposable? = null
    var filterContactsDisposable: Disposable? = null

    /** The loaded contacts by section, before filtering; null until the first load delivers. */
    var contactsByGroup: MutableMap<ListContactsGroup, List<UiContact>>? = null

    /** Conversations shown in their own section; they are never filtered out. */
    var conversations: List<UiContact>? = null

    var filter: ListContactsFilter = ListContactsFilter.ALL

    /** Per-row subscriptions, added when a row is attached and removed when it is detached. */
    val presenceDisposables = HashMap<UiContact, Disposable>()
    val messagesCountDisposables = HashMap<UiContact, Disposable>()

    /** The calls in progress, as the host last reported them. */
    var callStates: List<CallState> = emptyList()

    init {
        component?.apply {
            injectContactsFragmentPresenter(this@ContactsFragmentPresenter)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (!isActive) return
        loadContacts()
    }

    override fun onDestroy() {
        RxExtensions.disposeSafely(loadContactsDisposable)
        RxExtensions.disposeSafely(filterContactsDisposable)
        presenceDisposables.values.forEach { RxExtensions.disposeSafely(it) }
        presenceDisposables.clear()
        messagesCountDisposables.values.forEach { RxExtensions.disposeSafely(it) }
        messagesCountDisposables.clear()
        super.onDestroy()
    }

    /**
     * Loads the contacts and groups them by section; every delivery is filtered again with the
     * current filter.
     */
    fun loadContacts() {
        RxExtensions.disposeSafely(loadContactsDisposable)
        viewState.setListLoading(true)
        loadContactsDisposable = contactsListInteractor.observeContacts()
            .subscribeOn(Schedulers.io())
            .map { contacts -> groupContacts(contacts) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groups ->
                    contactsByGroup = groups
                    filterContacts()
                },
                { throwable ->
                    logger.error(throwable, "failed to load contacts", AppFeature.User.Contacts)
                    stopLoading()
                    viewState.setErrorViewText(context.getString(R.string.contacts_load_error))
                    viewState.setErrorViewVisible(true)
                }
            )
    }

    /** Applies the current filter to the loaded contacts and hands the result to the view. */
    @Suppress("UNCHECKED_CAST")
    fun filterContacts() {
        RxExtensions.disposeSafely(filterContactsDisposable)
        val filterUsed = filter
        filterContactsDisposable = Single.fromCallable {
            ContactsFilterOrAvatarCallable(this, 0).call() as Map<ListContactsGroup, List<UiContact>>
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { contacts ->
                    stopLoading()
                    viewState.setListViewVisible(true)
                    viewState.setContacts(contacts, filterUsed)
                },
                { throwable ->
                    logger.error(throwable, "failed to filter contacts", AppFeature.User.Contacts)
                    stopLoading()
                }
            )
    }

    /** Sorts each loaded section by name; the filter runs on the sorted sections. */
    fun prepareData() {
        val groups = contactsByGroup ?: return
        for ((group, contacts) in groups.entries.toList()) {
            groups[group] = contacts.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName.orEmpty() })
        }
    }

    /**
     * Pull to refresh: asks for a contacts sync; the sync broadcasts reload the list. Without a
     * network connection the error text says so and the list stays as it is.
     */
    fun refreshContacts() {
        if (!networkUtils.isNetworkAvailable()) {
            stopLoading()
            viewState.setErrorViewText(context.getString(R.string.contacts_sync_error_network))
            viewState.setErrorViewVisible(true)
            return
        }
        viewState.setListLoading(true)
        addDisposable(
            contactsListInteractor.syncContacts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { logger.info("[ContactsFragmentPresenter.refreshContacts] sync requested") },
                    { throwable ->
                        logger.error(throwable, "failed to request contacts sync", AppFeature.User.Contacts)
                        stopLoading()
                    }
                )
        )
    }

    fun stopLoading() {
        viewState.setListLoading(false)
    }

    /** Hides the loading indicator and shows the list, before a row is updated. */
    fun updateView() {
        stopLoading()
        viewState.setListViewVisible(true)
    }

    /**
     * Subscribes an attached row to its presence and its unread messages count, once per row: a
     * live subscription is kept.
     */
    fun subscribeToContact(item: UiContact) {
        val jid = item.jid
        if (jid.isNullOrEmpty() || item.isCurrentUser) return
        if (presenceDisposables[item]?.isDisposed != false) {
            presenceDisposables[item] = contactsListInteractor.observePresence(jid)
                .map { uiPresenceDataMapper.toUiStatus(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { status -> viewState.updateContactPresence(item, status) },
                    { throwable -> logger.error(throwable, "presence of $jid failed", AppFeature.User.Contacts) }
                )
        }
        if (chatFeaturesHelper.isGroupAndSingleChatEnabled() && messagesCountDisposables[item]?.isDisposed != false) {
            messagesCountDisposables[item] = contactsListInteractor.observeUnreadMessagesCount(jid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { count -> viewState.updateContactMessagesCount(item, count) },
                    { throwable -> logger.error(throwable, "unread count of $jid failed", AppFeature.User.Contacts) }
                )
        }
    }

    fun onCallStatesChanged(statesOfCalls: List<CallState>) {
        callStates = statesOfCalls
    }

    /** The contacts permission was granted: the phone's contacts can now be read, so reload. */
    fun onPermissionGranted() {
        if (!permissionsManager.isPermissionGranted(context, Manifest.permission.READ_CONTACTS)) return
        RxExtensions.disposeSafely(loadContactsDisposable)
        RxExtensions.disposeSafely(filterContactsDisposable)
        addDisposable(
            mobileContactsSyncInteractor.syncContacts(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loadContacts() },
                    { throwable ->
                        logger.error(throwable, "mobile contacts sync failed", AppFeature.User.Contacts)
                        loadContacts()
                    }
                )
        )
    }

    /**
     * A number was chosen in the phone chooser: it becomes the contact's primary phone in the
     * list (DbOperationAction kind 11) and the call starts.
     */
    fun onPhoneSelected(contact: UiContact, number: String) {
        val phone = contact.phones.firstOrNull { it.number == number }
        addDisposable(
            Completable.fromAction(DbOperationAction(this, contact, number, 11))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewState.startCallActivity(number, phone?.dtmf) },
                    { throwable -> logger.error(throwable, "failed to select $number", AppFeature.User.Contacts) }
                )
        )
    }

    private fun groupContacts(contacts: List<Contact>): MutableMap<ListContactsGroup, List<UiContact>> {
        val groups = LinkedHashMap<ListContactsGroup, MutableList<UiContact>>()
        for (contact in contacts) {
            val uiContact = uiContactsDataMapper.toUiContact(contact)
            if (contact.isFavorite) {
                groups.getOrPut(ListContactsGroup.FAVORITES) { ArrayList() }.add(uiContact)
            }
            val group = when (uiContact.type) {
                UiContact.Type.MOBILE_CONTACT -> ListContactsGroup.ALPHABETICAL
                UiContact.Type.AD_CONTACT, UiContact.Type.O365_COMPANY, UiContact.Type.AI_CHAT_BOT -> ListContactsGroup.ENTERPRISE
                UiContact.Type.CONFERENCE_BRIDGE, UiContact.Type.PERSONAL_CONTACT,
                UiContact.Type.O365_PERSONAL, UiContact.Type.HUNT_GROUP -> ListContactsGroup.SERVER
            }
            groups.getOrPut(group) { ArrayList() }.add(uiContact)
        }
        return LinkedHashMap<ListContactsGroup, List<UiContact>>(groups)
    }
}
