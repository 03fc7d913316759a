/*
 * Runs dial pad contact search and per-contact presence updates for the dial pad search view. Each
 * query pushed into searchQuerySubject has its separators stripped, is dropped if it equals the
 * previous one, and is handed to contactSearchUiHelper. The helper finds and sorts matches with
 * ContactsComparator, and the results reach the view on the main thread. Presence streams open
 * lazily, one per contact, as the view asks for them, and are kept in presenceDisposables.
 * Injection happens in init only when a component is given, so the injected fields are read only
 * after isInitialized checks.
 */
package net.evvotec.sip.ui.mvp.presenters.contactsearch

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contactsearch.ContactSearchUiHelper
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.contactsearch.IDialPadSearchView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * With a null component no field is injected, and attachView then skips the search subscription
 * entirely.
 */
@InjectViewState
class DialPadSearchFragmentPresenter(component: UserComponent?) :
    BasePresenter<IDialPadSearchView>() {

    @Inject
    lateinit var contactsSearchInteractor: IContactsSearchInteractor

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    @Inject
    lateinit var callingUtils: CallingUtils

    @Inject
    lateinit var contactSearchUiHelper: ContactSearchUiHelper

    @Inject
    lateinit var analyticsParametersStorageHelper: AnalyticsParametersStorageHelper

    /**
     * Reading this before injection throws, because the backing lateinit field is still unset.
     */
    val analyticsParametersStorage: AnalyticsParametersStorageHelper get() = analyticsParametersStorageHelper

    /** Calls go through the injected callingUtils, so they are placed only after injection. */
    val isCallingEnabled: Boolean
        get() = isActive

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts)

    /**
     * isActive is set to true here only after injection has run.
     */
    init {
        component?.apply {
            injectDialPadSearchFragmentPresenter(this@DialPadSearchFragmentPresenter)
            isActive = true
        }
    }

    /**
     * Holds the current search subscription, which is disposed and replaced on every attachView so
     * that repeated attaches never stack subscriptions.
     */
    private var contactsSubscriber: Disposable? =
        null
    /**
     * Keyed by UiContact equality, so equal contacts share one entry. Entries stay in the map
     * after being disposed and are reused by loadContactPresence.
     */
    val presenceDisposables = mutableMapOf<UiContact, Disposable>()
    /**
     * Being a BehaviorSubject, it replays the latest query to each new subscription, so
     * reattaching the view reruns the last search at once.
     */
    val searchQuerySubject = BehaviorSubject.create<String>()

    override fun attachView(view: IDialPadSearchView?) {
        super.attachView(view)
        if (!::contactSearchUiHelper.isInitialized) return

        // distinctUntilChanged compares the stripped strings, so two inputs that differ only in
        // separators trigger a single search.
        val searchQueries = searchQuerySubject
            .map { PhoneUtils.stripSeparators(it) }
            .distinctUntilChanged()

        contactsSubscriber.disposeQuietly()
        val contactsFlowableJust =
            contactSearchUiHelper.findAndSort(
                searchQueries,
                ContactsComparator,
                true
            )
        contactsSubscriber = contactsFlowableJust
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An empty result clears the view rather than showing an empty list.
                    if (it.foundContacts.isEmpty()) {
                        viewState.resetSearchResults()
                    } else {
                        viewState.showSearchResults(it.foundContacts, it.searchString, it.searchPattern)
                    }
                },
                {
                    logger.logThrowable(it, null)
                }
            )
                .also { it.disposeOnDestroy() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because callingUtils is unset when no component was given.
        if (::callingUtils.isInitialized) callingUtils.dispose()
    }

    fun loadContactPresence(uiContact: UiContact) {
        // Contacts without presence never open a stream.
        if (uiContact.hasPresence) {
            // Subscribe only once per contact while the previous subscription is still alive
            if (presenceDisposables[uiContact].isDisposedOrNull()) {
                // A new stream is opened only if the contact has no entry or its previous
                // subscription has ended.
                presenceDisposables[uiContact] =
                    contactsSearchInteractor.observePresence(
                        uiContact.presenceId,
                        uiContact.presenceIdType
                    )
                        .map { uiPresenceDataMapper.toUiStatus(it as net.evvotec.sip.domain.model.messaging.Presence) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { presence ->
                                viewState?.updateContactPresence(uiContact, presence)
                            },
                            {
                                logger.logThrowable(it, null)
                            }
                        )
                        .also { it.disposeOnDestroy() }
            }
        }
    }

    private object ContactsComparator : Comparator<ContactAndMatchedFields> {

        // Lower value means a more relevant matched field
        private val fieldPriorities: Map<ContactAndMatchedFields.Field, Int> = mapOf(
            ContactAndMatchedFields.Field.ALL to 1,
            ContactAndMatchedFields.Field.PHONE to 1,
            ContactAndMatchedFields.Field.NAME to 2,
            ContactAndMatchedFields.Field.PHONETIC_FIRST_NAME to 2,
            ContactAndMatchedFields.Field.PHONETIC_LAST_NAME to 2,
            ContactAndMatchedFields.Field.EMAIL to 3,
            ContactAndMatchedFields.Field.COMPANY to 4,
            ContactAndMatchedFields.Field.DEPARTMENT to 4,
            ContactAndMatchedFields.Field.JOB to 4,
            ContactAndMatchedFields.Field.ADDRESS to 5,
            ContactAndMatchedFields.Field.NOTE to 6
        )

        override fun compare(o1: ContactAndMatchedFields, o2: ContactAndMatchedFields): Int {
            val fieldPriorities = fieldPriorities
            // A contact's rank is its best, meaning lowest, matched field. For example, matches on
            // EMAIL and NOTE give min(3, 6) = 3. No matches, or only fields missing from the map,
            // give Int.MAX_VALUE, which sorts last.
            val priority1 = o1.matchedFields.minOfOrNull { fieldPriorities[it] ?: Int.MAX_VALUE }
                ?: Int.MAX_VALUE
            val priority2 =
                o2.matchedFields.minOfOrNull { fieldPriorities[it] ?: Int.MAX_VALUE }
                    ?: Int.MAX_VALUE

            // Equal ranks fall back to display name ignoring case, so "anna" sorts before "Bob".
            return if (priority1 == priority2) {
                o1.contact.displayName.compareTo(o2.contact.displayName, ignoreCase = true)
            } else {
                priority1.compareTo(priority2)
            }
        }
    }
}
