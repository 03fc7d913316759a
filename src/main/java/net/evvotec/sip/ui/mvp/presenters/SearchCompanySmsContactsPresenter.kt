/*
 * Lets the user pick a recipient for a company SMS chat, either from a contact search or from a
 * typed number. When the view attaches, the presenter loads the SMS channels and keeps the first
 * one as the selected group. listenMessageField turns each edit of the text field into a phone
 * lookup and a contact search. Their results set the hasPhone and hasContacts flags, which decide
 * whether the list or the empty view is shown. Contact and phone clicks from the adapter end in
 * selectPhoneNumber, which creates the chat under the selected group and then passes control to
 * the view and the screen transitions.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.compose.runtime.internal.StabilityInferred
import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.domain.analytics.ParamValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.Optional
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.ui.component.adapters.contacts.SmsContactsAdapter
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.transitions.managechat.CompanySmsContactsScreenTransitions
import net.evvotec.sip.ui.mvp.views.ISearchCompanySmsContactsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

@InjectViewState
@StabilityInferred(parameters = 0)
class SearchCompanySmsContactsPresenter(component: ManageChatComponent?) : BasePresenter<ISearchCompanySmsContactsView>(), SmsContactsAdapter.ICallback {
    /**
     * These lateinit fields are filled only by the component call in init, so reading them before
     * injection throws.
     */
    lateinit var smsRecipientsInteractor: ISmsRecipientsInteractor
    lateinit var contactsDataMapper: UiContactsDataMapper
    lateinit var companySmsContactsScreenTransitions: CompanySmsContactsScreenTransitions
    lateinit var companySmsMapper: CompanySmsMapper
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper
    /**
     * Set by the two subscriptions in listenMessageField and read only by updateViewVisibility.
     */
    private var hasPhone = false
    private var hasContacts = false
    /**
     * Null until loadSmsChannels emits, and it stays null if no channels come back. In that case
     * selectPhoneNumber validates the input but never creates a chat.
     */
    private var selectedGroup: CompanySmsGroupUi? = null
    private val logger = lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts.Search)
    init {
        if (component != null) {
            component.injectSearchCompanySmsContactsPresenter(this)
            // isActive becomes true only after injection. attachView, selectPhoneNumber and
            // listenMessageField check it before touching the lateinit fields.
            isActive = true
        }
    }

    override fun onContactClick(query: String, contacts: Collection<UiContact>) {
        // The adapter reports the clicked contact as a one-element list.
        val name = contacts.firstOrNull()?.displayName
        val phones = contacts.firstOrNull()?.phones.orEmpty()
        // Two or more numbers open a chooser. One number goes straight to selectPhoneNumber, and
        // zero numbers pass an empty string through the same digit check.
        if (phones.size > 1) {
            viewState.showNumberChooserDialog(name.orEmpty(), phones.map { it.number })
        } else {
            selectPhoneNumber(phones.firstOrNull()?.number.orEmpty())
        }
    }

    override fun onPhoneClick(phone: UiPhone) {
        selectPhoneNumber(phone.number)
    }

    override fun onCreateContactClick(phone: UiPhone) {
    }

    override fun attachView(view: ISearchCompanySmsContactsView?) {
        super.attachView(view)
        if (!isActive) return
        // The channel list is mapped to UI groups off the main thread, and the view is updated on
        // the main thread.
        addDisposable(
            smsRecipientsInteractor.loadSmsChannels().map { collection: Collection<CompanySmsGroup> ->
                collection.map { group: CompanySmsGroup ->
                    companySmsMapper.toCompanySmsGroupUi(
                        group
                    )
                }
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list: List<CompanySmsGroupUi> ->
                    selectedGroup = list.firstOrNull()
                    // The flag tells the view whether other groups exist. For example, three
                    // groups give true and a single group gives false. An empty list leaves the
                    // view untouched.
                    selectedGroup?.let { value ->
                        viewState?.setGroupName(value.name, list.size > 1)
                    }
                }, { e: Throwable ->
                    logger.value.logThrowable(e, null)
                })
        )
    }

    fun selectPhoneNumber(phone: String) {
        if (isActive) analyticsParametersStorage.storeFrom(ParamValues.SEARCH)
        // When active, the analytics source is stored before validation, so it is recorded even
        // for rejected input.
        if (!PhoneUtils.hasDigits(phone)) {
            viewState.showError(R.string.error_enter_phone2)
            return
        }
        // The digit check and its error still run for an uninjected presenter. Chat creation also
        // needs a selected group.
        if (!isActive || selectedGroup == null) return
        // The number is normalised to E.164 with "US" as the region, then reduced to digits only.
        val recipient = PhoneUtils.stripNonDigits(PhoneUtils.toE164(phone, Locale.US.country))
        // When normalisation yields null, nothing happens: no chat is created and no error is
        // shown.
        recipient?.let {
            addDisposable(
                smsRecipientsInteractor.createCompanySmsChat(it, selectedGroup?.id.orEmpty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s: String ->
                        viewState?.startChat(s)
                        // The view opens the new chat, identified by the returned string, before
                        // the transition closes this flow.
                        companySmsContactsScreenTransitions.onDoneClicked()
                    }, { throwable: Throwable ->
                        logger.value.logThrowable(throwable, null)
                        // A failed chat creation reuses the same error string as invalid number
                        // input.
                        viewState.showError(R.string.error_enter_phone2)
                    })
            )
        }
    }

    private fun updateViewVisibility() {
        // The list is hidden only when both flags are false. For example, a phone match with no
        // contacts still shows the list.
        if (!hasContacts && !hasPhone) {
            viewState.setListVisible(false)
            viewState.setEmptyViewVisible(true)
        } else {
            viewState.setListVisible(true)
            viewState.setEmptyViewVisible(false)
        }
    }

    fun listenMessageField(messageField: Observable<CharSequence>) {
        // This runs before the isActive check, so an uninjected presenter still shows the empty
        // view.
        updateViewVisibility()
        if (!isActive) return
        // flatMap with Int.MAX_VALUE concurrency starts one lookup per text change and cancels
        // none of them. A lookup error becomes an empty Optional, so the stream keeps running and
        // hasPhone becomes false.
        addDisposable(
            messageField
                .map { obj: CharSequence -> obj.toString() }
                .flatMap({ name: String ->
                    Observable.fromCallable(ContactLookupCallable(this, name, 1))
                        .onErrorReturnItem(Optional.empty())
                }, Int.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optional: Optional<UiPhone> ->
                    hasPhone = optional.isPresent
                    // An empty Optional reaches the view as a null phone.
                    viewState.setPhone(optional.orElse(null))
                    updateViewVisibility()
                }, { }, StaticInitAction(1))
        )
        // The current user is fetched once, and its jid and messaging flag are used for every
        // query. BackpressureStrategy.LATEST keeps only the newest text, and switchMap drops a
        // search that is still running when new text arrives.
        addDisposable(
            smsRecipientsInteractor.getCurrentUser().flatMapPublisher { contact: ActiveDirectoryContact ->
                messageField
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map { charSequence: CharSequence -> charSequence.toString() }
                    .switchMap { query: String ->
                        smsRecipientsInteractor.searchContacts(query)
                            .map { contacts ->
                                val uiContacts: List<UiContact> = contactsDataMapper.mapContacts(
                                    contacts,
                                    contact.jid,
                                    contact.isMessagingEnabled,
                                    true,
                                    smsRecipientsInteractor.getSmsExtensionLength(),
                                    smsRecipientsInteractor.isJapaneseLocale(),
                                    smsRecipientsInteractor.getDetectedCountryCode()
                                )
                                // The loop copies every mapped contact into activeUiContacts
                                // unchanged. The result keeps only contacts with at least one
                                // phone, sorted by lower-cased display name, with null names
                                // sorting as empty strings, so they come first.
                                val activeUiContacts: MutableList<UiContact> = ArrayList()
                                for (uiContact in uiContacts) {
                                    // Capabilities matching the predicate are removed from each
                                    // contact in place; the filter below then drops any contact
                                    // left with none.
                                    // mapContacts already dropped the phones unfit for SMS.
                                    activeUiContacts.add(uiContact)
                                }
                                // Contacts left without any chat capability are not shown
                                activeUiContacts.filter { it.phones.isNotEmpty() }
                                    .sortedBy { obj: UiContact -> obj.displayName?.lowercase(Locale.getDefault()) ?: "" }
                            }
                    }
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contacts: List<UiContact> ->
                    hasContacts = contacts.isNotEmpty()
                    // The list arrives already filtered and sorted. An empty result clears
                    // hasContacts, and the view falls back to the empty state if no phone matched
                    // either.
                    viewState.setData(contacts)
                    updateViewVisibility()
                }, { e: Throwable ->
                    logger.value.logThrowable(e, null)
                })
        )
    }

    /**
     * The channels are reloaded on every click instead of reusing the list from attachView. This
     * method does not check isActive.
     */
    fun onClickGroupName() {
        addDisposable(
            smsRecipientsInteractor.loadSmsChannels().map { collection: Collection<CompanySmsGroup> ->
                collection.map { group: CompanySmsGroup ->
                    companySmsMapper.toCompanySmsGroupUi(
                        group
                    )
                }
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groups: List<CompanySmsGroupUi> ->
                    if (groups.size > 1) {
                        // The current group is found by phone, not by id. The index is 0 when no
                        // group is selected, and -1 when the selected phone is not in the fresh
                        // list.
                        val index = selectedGroup?.let { group ->
                            groups.indexOfFirst { it.phone == group.phone }
                        } ?: 0
                        // With one group or none, the click does nothing.
                        viewState?.showGroupChooseDialog(groups, index)
                    }
                }, {})
        )
    }
}
