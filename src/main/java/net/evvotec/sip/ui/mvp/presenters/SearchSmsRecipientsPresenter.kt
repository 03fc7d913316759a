/*
 * Drives a screen for finding an SMS recipient from typed text. Each text change feeds two
 * streams: a number lookup on the raw text and a contact search, and their latest results together
 * decide whether the list or an empty view is shown. Contact and phone clicks funnel into
 * onPhoneNumberSelected, which checks the number, builds an SMS jid through the interactor and
 * opens the chat. The injected fields are filled only when a component is passed in, and the
 * methods that use them first check isActive.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.domain.analytics.ParamValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor
import net.evvotec.sip.ui.component.adapters.contacts.SmsContactsAdapter
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.transitions.managechat.SmsContactsScreenTransitions
import net.evvotec.sip.ui.mvp.views.ISearchSmsView
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.Locale
import java.util.Optional

@InjectViewState
class SearchSmsRecipientsPresenter : BasePresenter<ISearchSmsView>, SmsContactsAdapter.ICallback {

    @Inject
    lateinit var smsRecipientsInteractor: ISmsRecipientsInteractor

    @Inject
    lateinit var contactsDataMapper: UiContactsDataMapper

    @Inject
    lateinit var smsContactsScreenTransitions: SmsContactsScreenTransitions

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    /**
     * Latest outcome of the number lookup stream; updateListVisibility combines it with
     * hasContacts.
     */
    private var hasPhone = false
    private var hasContacts = false

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts.Search)

    /**
     * With a null component nothing is injected and isActive is not set here, so
     * listenMessageField and the chat-opening path return before touching the uninitialised
     * lateinit fields.
     */
    constructor(manageChatComponent: ManageChatComponent?) {
        if (manageChatComponent != null) {
            manageChatComponent.injectSearchSmsRecipientsPresenter(this)
            isActive = true
        }
    }

    override fun onContactClick(query: String, contacts: Collection<UiContact>) {
        // The adapter reports the clicked contact as a one-element list.
        val name = contacts.firstOrNull()?.displayName
        val phones = contacts.firstOrNull()?.phones.orEmpty()
        // Several numbers make the user choose one. One or none goes straight to selection; none
        // passes an empty string, which fails the digit check and shows an error.
        if (phones.size > 1) {
            view.showNumberChooserDialog(name, phones)
        } else {
            val number = phones.firstOrNull()?.number ?: ""
            onPhoneNumberSelected(number)
        }
    }

    override fun onPhoneClick(phone: UiPhone) = onPhoneNumberSelected(phone.number)

    override fun onCreateContactClick(phone: UiPhone) {
        view.showRequestContactsPermission(object : BasePermissionsManager.PermissionAction {
            override fun onGranted() {
                view.startContactCreation(phone.number)
            }

            override fun onDenied() {
                view.showCreateContactError(R.string.enter_phone_contact_permission_disable)
            }
        })
    }

    /**
     * Only a denial is handled here; a grant does nothing further in this presenter.
     */
    fun onAddToContactClick(phone: UiPhone) {
        view.showRequestContactsPermission(object : BasePermissionsManager.PermissionAction {
            override fun onGranted() = Unit
            override fun onDenied() {
                view.showCreateContactError(R.string.enter_phone_contact_permission_disable)
            }
        })
    }

    fun listenMessageField(onDestroyObservable: Observable<CharSequence>) {
        if (!isActive) {
            return
        }

        onDestroyObservable
            .map { it.toString() }
            .skip(1)
            .flatMap {
                // A failed lookup becomes an empty Optional, so one error clears the phone row
                // instead of ending the subscription.
                Observable.fromCallable(ContactLookupCallable(this@SearchSmsRecipientsPresenter, it, 2))
                    .onErrorReturnItem(Optional.empty())
            }
            .subscribe({
                hasPhone = it.isPresent
                // The view receives null when no number was found.
                view.setPhone(it.orElse(null))
                updateListVisibility()
            }, { logger.logThrowable(it, null) })
            .also(::addDisposable)

        // Search starts only after the current user arrives. switchMap drops results of older
        // queries, and LATEST keeps only the newest text under backpressure. Results are sorted
        // case-insensitively by display name, with a null name treated as empty and sorted first,
        // so null, "bob", "Alice" become null, "Alice", "bob".
        smsRecipientsInteractor
            .getCurrentUser()
            .flatMapPublisher { contact ->
                onDestroyObservable
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map { it.toString() }
                    .switchMap {
                        smsRecipientsInteractor
                            .searchContacts(it)
                            .map {
                                // Extension length, locale flag and country code are read again for
                                // every search, so each result reflects the current state.
                                contactsDataMapper.mapContacts(
                                    it,
                                    contact.jid,
                                    contact.isMessagingEnabled,
                                    true,
                                    smsRecipientsInteractor.getSmsExtensionLength(),
                                    smsRecipientsInteractor.isJapaneseLocale(),
                                    smsRecipientsInteractor.getDetectedCountryCode()
                                ).sortedBy { it.displayName?.lowercase(Locale.getDefault()) ?: "" }
                            }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Delivered on the main thread because of observeOn above.
                hasContacts = it.isNotEmpty()
                view.setData(it)
                updateListVisibility()
            }, { logger.logThrowable(it, null) })
            .also(::addDisposable)
    }

    fun onPhoneNumberSelected(phone: String) {
        // When active, the search source is stored before validation, so rejected numbers are recorded too.
        if (isActive) analyticsParametersStorage.storeFrom(ParamValues.SEARCH)

        // This check runs even when inactive, so an empty or digitless entry always gets an error.
        if (!PhoneUtils.hasDigits(phone)) {
            view.showError(R.string.profile_error_phone_number_empty)
            return
        }

        if (!isActive) {
            return
        }

        smsRecipientsInteractor
            .createSmsJid(phone)
            .subscribe({
                // Transitions are notified before the chat view is started.
                smsContactsScreenTransitions.onContactClicked()
                view.startSmsChat(it)
            }, {
                logger.logThrowable(it, null)
                // Jid creation failures reuse the empty-number message.
                view.showError(R.string.profile_error_phone_number_empty)
            })
            .also(::addDisposable)
    }

    private fun updateListVisibility() {
        // The list hides only when both streams came up empty. A found number with zero contacts
        // still shows the list.
        if (!hasContacts && !hasPhone) {
            view.setListVisible(false)
            view.setEmptyViewVisible(true)
        } else {
            view.setListVisible(true)
            view.setEmptyViewVisible(false)
        }
    }

}
