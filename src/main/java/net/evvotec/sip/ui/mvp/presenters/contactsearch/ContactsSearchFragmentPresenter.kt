/*
 * listenSearchString shares one stream of trimmed, distinct queries between two subscribers. One
 * records lastQuery and switches the invitation on or off; the other passes the non-empty queries
 * to ContactSearchUiHelper.findAndSort with the ByName order and shows what comes back.
 * onItemAttached adds a presence subscription for each visible row, kept in presenceDisposables.
 * The injected fields exist only when a component was given, and isActive records that.
 */
package net.evvotec.sip.ui.mvp.presenters.contactsearch

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contactsearch.ContactSearchUiHelper
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.contactsearch.IContactsSearchView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Contact search screen (ContactsSearchFragment): searches as the user types, shows the found
 * contacts sorted by name, and keeps the presence of the shown rows up to date.
 */
@InjectViewState
class ContactsSearchFragmentPresenter(component: UserComponent?) :
    BasePresenter<IContactsSearchView>() {

    @Inject
    lateinit var contactsSearchInteractor: IContactsSearchInteractor

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    @Inject
    lateinit var callingUtils: CallingUtils

    @Inject
    lateinit var contactSearchUiHelper: ContactSearchUiHelper

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts)

    /** Presence subscriptions of the rows on screen; the view drops a row's entry when it is detached. */
    val presenceDisposables = mutableMapOf<UiContact, Disposable>()

    /**
     * Kept so that a later listenSearchString call can dispose the previous pipeline before
     * building a new one.
     */
    private var searchDisposable: Disposable? = null

    private var queriesDisposable: Disposable? = null

    /**
     * Latest trimmed query, set on the main thread; a result handler that finds it empty drops its
     * result.
     */
    private var lastQuery: String = ""

    /**
     * Only a non-null component injects the fields and sets isActive here.
     */
    init {
        if (component != null) {
            component.injectContactsSearchFragmentPresenter(this)
            isActive = true
        }
    }

    /** Calls from the results need the user's session, which injection brings. */
    val callsEnabled: Boolean
        get() = isActive

    /**
     * First attach shows the invitation and raises the keyboard before any query is typed.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showStartSearchInvitation()
        viewState.showKeyboard()
    }

    /**
     * Follows the search field: an empty query shows the invitation and clears the results; any
     * other query is searched, and a new query replaces the results of the previous one.
     */
    fun listenSearchString(textChanges: Observable<CharSequence>) {
        // A second call replaces the earlier listeners instead of stacking them.
        searchDisposable.disposeQuietly()
        queriesDisposable.disposeQuietly()
        // Queries are trimmed and then deduplicated, so "ab" followed by "ab " is searched once;
        // autoConnect(2) subscribes upstream only after both subscribers below are attached, so
        // neither misses the first query.
        val queries = textChanges
            .map { it.toString().trim() }
            .distinctUntilChanged()
            .publish()
            .autoConnect(2)
        queriesDisposable = queries
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ query ->
                lastQuery = query
                // Clearing the field empties the results with resetSearchResults(false) and brings
                // the invitation back.
                if (query.isEmpty()) {
                    viewState.resetSearchResults(false)
                    viewState.showStartSearchInvitation()
                } else {
                    viewState.hideStartSearchInvitation()
                }
            }, { logger.logThrowable(it, null) })
            .also { addDisposable(it) }
        // The search sees only non-empty queries, so clearing the field never starts one.
        searchDisposable = contactSearchUiHelper.findAndSort(
            queries.filter { it.isNotEmpty() },
            ByName,
            true
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                viewState.hideLoading()
                // A result that lands after the field was cleared is dropped, because the first
                // subscriber has already set lastQuery to "".
                if (lastQuery.isEmpty()) {
                    return@subscribe
                }
                // An empty result calls resetSearchResults(true), while a cleared field calls it
                // with false.
                if (result.foundContacts.isEmpty()) {
                    viewState.resetSearchResults(true)
                } else {
                    viewState.showSearchResults(result.foundContacts, result.searchString)
                }
            }, {
                // After an error this subscription ends, so later typing is not searched until
                // listenSearchString is called again.
                logger.logThrowable(it, null)
                viewState.hideLoading()
            })
            .also { addDisposable(it) }
    }

    /**
     * Rows without presence get no subscription.
     */
    fun onItemAttached(uiContact: UiContact) {
        if (!uiContact.hasPresence) {
            return
        }
        // One live subscription per contact.
        if (presenceDisposables[uiContact].isDisposedOrNull()) {
            // A missing or disposed entry is replaced; the subscription is also registered with
            // addDisposable, which ties it to the presenter's own disposables as well as to the
            // map.
            presenceDisposables[uiContact] = contactsSearchInteractor.observePresence(
                uiContact.presenceId,
                uiContact.presenceIdType
            )
                .map { uiPresenceDataMapper.toUiStatus(it as net.evvotec.sip.domain.model.messaging.Presence) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { presence -> viewState?.updateContactPresence(uiContact, presence) },
                    { logger.logThrowable(it, null) }
                )
                .also { addDisposable(it) }
        }
    }

    /**
     * Only the map is emptied here; callingUtils is disposed only when isActive, since without
     * injection the lateinit field was never set.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenceDisposables.clear()
        if (isActive) callingUtils.dispose()
    }

    /** Found contacts in display-name order, ignoring case. */
    private object ByName : Comparator<ContactAndMatchedFields> {
        /**
         * Case is ignored, so "alice" sorts before "Bob".
         */
        override fun compare(o1: ContactAndMatchedFields, o2: ContactAndMatchedFields): Int =
            o1.contact.displayName.compareTo(o2.contact.displayName, ignoreCase = true)
    }
}
