/*
 * Backs a screen for editing the voicemail addresses as tokens. On first attach it loads the
 * stored addresses into a completion view. As the user types, it searches contacts and turns their
 * email addresses into token suggestions. The selected suggestions are the only source for the
 * addresses property, which drives both the Done-button change check and the save. Nothing runs in
 * onFirstViewAttach unless injection in init succeeded.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailAddressesInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactOrEmailTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.TokenizedObject
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailAddressesScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailAddressesView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class VoicemailAddressesPresenter(component: ProfileComponent?) :
    BasePresenter<IVoicemailAddressesView>() {

    @Inject
    lateinit var voicemailAddressesInteractor: IVoicemailAddressesInteractor

    @Inject
    lateinit var screenTransitions: ProfileVoicemailAddressesScreenTransitions

    /**
     * Holds the running contact search so that each new query can dispose the previous one first,
     * and only the latest results reach the view.
     */
    private var searchSubscriber: LambdaSubscriber<*>? = null
    /**
     * Holds the observer of the last save started by onDoneBtnClicked.
     */
    internal var doneObserver: CallbackCompletableObserver? = null
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Calls.VoiceMail.Settings)
    /**
     * Kept in selection order; addresses is derived from this list, so its order and contents
     * decide what is compared and saved.
     */
    internal val selectedSuggestions = arrayListOf<ContactTokenSuggestion>()
    /**
     * Compared, after trimming, against the live input in listenInputField to decide whether the
     * token-limit error applies.
     */
    internal var searchString = ""

    /**
     * Suggestions with null details are dropped before the cut to the interactor's maximum. For
     * example, with a maximum of 3 and five selections, one of them lacking details, the first
     * three non-null details are returned.
     */
    private val addresses: Array<String>
        get() = selectedSuggestions.mapNotNull { it.getDetails() }.take(voicemailAddressesInteractor.getMaxAddresses())
            .toTypedArray()

    /**
     * isActive is set only here, so a null component leaves the lateinit fields unset and the
     * presenter inert.
     */
    init {
        if (component != null) {
            component.injectVoicemailAddressesPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        // Guards against touching the uninjected lateinit interactor.
        if (!isActive) {
            return
        }
        with(viewState) {
            tuneCompletionView(voicemailAddressesInteractor.getMinSearchLength(), voicemailAddressesInteractor.getMaxAddresses())
            // Each stored address becomes a suggestion built with the same string for both
            // constructor arguments.
            voicemailAddressesInteractor.getAddresses().map { addresses ->
                addresses.map<String, ContactTokenSuggestion> { ContactOrEmailTokenSuggestion(it, it) }.toTypedArray()
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        addTokensToCompletionView(it)
                    },
                    {
                        logger.logThrowable(it, null)
                    }
                ).connect()
        }
    }

    /**
     * contentEquals compares element by element in order, so Done is enabled even when the same
     * addresses are only reordered.
     */
    fun checkIfAddressesChanged() {
        voicemailAddressesInteractor.getAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.setDoneBtnEnabled(!it.contentEquals(addresses))
                },
                {
                    logger.logThrowable(it, null)
                }
            ).connect()
    }

    /**
     * Input is accepted while fewer than the maximum tokens are selected. At the limit, the error
     * is hidden only when the trimmed input equals the trimmed searchString. For example, with a
     * maximum of 2, two selected, searchString "bob" and input " bob ", the error is hidden.
     */
    fun listenInputField(observable: Observable<CharSequence>) {
        observable.subscribe(
            {
                if (selectedSuggestions.size < voicemailAddressesInteractor.getMaxAddresses() ||
                    searchString.trim() == it.toString().trim()
                ) {
                    viewState.hideInputError()
                } else {
                    viewState.showTokenLimitReachedError()
                }
            },
            {
                logger.logThrowable(it, null)
            }
        ).connect()
    }

    /**
     * The progress dialog appears on subscription. Both the finally callback and the success
     * callback are VoicemailAddressesAction instances, told apart by the second argument.
     */
    fun onDoneBtnClicked() {
        voicemailAddressesInteractor.updateAddresses(addresses)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewState.showSavingProgressDialog()
            }
            .doFinally(VoicemailAddressesAction(this, 0))
            .subscribeWith(
                CallbackCompletableObserver(
                    {
                        // A failed save is logged and then reported to the view.
                        logger.logThrowable(it, null)
                        viewState.notifySettingsSavingFailed()
                    },
                    VoicemailAddressesAction(this, 1)
                )
            ).also {
                doneObserver = it
            }
    }

    fun onSearchStringChanged(searchString: String) {
        // Disposing first keeps results from an older query from overwriting newer suggestions.
        searchSubscriber.disposeQuietly()
        // Each contact yields zero or more tokenized objects, which are flattened into one
        // suggestion list for the view.
        voicemailAddressesInteractor.searchContacts(searchString)
            .map { contacts ->
                contacts.asSequence()
                    .map(::toTokenizedObjects)
                    .flatten()
                    .map(::toToken)
                    .toList()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                LambdaSubscriber<List<ContactTokenSuggestion>>(
                    {
                        viewState.setSuggestedTokens(it)
                    },
                    {
                        logger.logThrowable(it, null)
                    },
                    Functions.EMPTY_ACTION,
                    FlowableInternalHelper.RequestMax.INSTANCE
                )
            ).also {
                searchSubscriber = it
            }
    }

    /**
     * The when has no else branch, so it must cover every Contact subtype the compiler knows. An
     * active directory contact gives one object only when it has an email, and conference bridges
     * give none.
     */
    private fun toTokenizedObjects(contact: Contact): List<TokenizedObject> {
        return when (contact) {
            is ActiveDirectoryContact ->
                contact.details?.email?.let { email ->
                    listOf(
                        TokenizedObject(
                            title = contact.displayName,
                            details = email,
                            iconUri = contact.getAvatarUrl()
                        )
                    )
                } ?: emptyList()
            is ConferenceBridgeContact -> emptyList()
            is MobileContact -> contact.emails.map {
                // Mobile contacts give one object per email, all sharing the contact's display
                // name and avatar.
                TokenizedObject(
                    title = contact.displayName,
                    details = it.address,
                    iconUri = contact.getAvatarUrl()
                )
            }
            is PersonalContact -> contact.emails.map {
                TokenizedObject(
                    title = contact.displayName,
                    details = it.address,
                    iconUri = contact.getAvatarUrl()
                )
            }
        }
    }

    /**
     * Wraps each tokenized object so search results share the type used for selected tokens.
     */
    private fun toToken(tokenized: TokenizedObject): ContactTokenSuggestion =
        ContactOrEmailTokenSuggestion(tokenized)
}
