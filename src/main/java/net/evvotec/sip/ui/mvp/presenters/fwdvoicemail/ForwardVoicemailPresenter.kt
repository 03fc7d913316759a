/*
 * Drives a screen that forwards one or more voicemails to email recipients chosen from contact
 * search. On first attach it shows placeholder rows at once, then resolves the current user's
 * display name and each caller's contact to fill in the "to" and "from" fields. Typed search text
 * goes to the interactor, and the matching contacts are flattened into one email token per address
 * for the suggestion list; each new search cancels the previous one. Sending combines the selected
 * tokens' addresses with the interactor's default recipient and shows a progress dialog for the
 * lifetime of the request. All of this needs the component injection in init, which is what sets
 * isActive.
 */
package net.evvotec.sip.ui.mvp.presenters.fwdvoicemail

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.extensions.primaryPhoneNumber
import net.evvotec.sip.domain.interactors.fwdvoicemail.IForwardVoicemailInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactOrEmailTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.TokenizedObject
import net.evvotec.sip.ui.mvp.model.fwdvoicemail.ForwardedVoicemail
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.fwdvoicemail.IForwardVoicemailView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class ForwardVoicemailPresenter(
    component: ForwardVoicemailComponent?,
    val voicemails: Array<out Voicemail>
) : BasePresenter<IForwardVoicemailView>() {

    /**
     * Holds only the latest contact search, so results from an older search string cannot
     * overwrite newer suggestions.
     */
    private var searchSubscriber: Disposable? =
        null
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Calls.VoiceMail)
    /**
     * The code here only reads this list: to build recipients when sending, and to compare its
     * size with the limit on each input change.
     */
    val selectedTokens = ArrayList<ContactTokenSuggestion>()
    /**
     * Compared after trimming with each new input, so a change that is only whitespace counts as
     * the same input.
     */
    var lastInput = ""

    /**
     * Set only by the component in init; with a null component it stays uninitialised.
     */
    @Inject
    internal lateinit var forwardVoicemailInteractor: IForwardVoicemailInteractor

    /**
     * isActive is raised only after injection succeeds, and onFirstViewAttach checks it before
     * touching the interactor.
     */
    init {
        if (component != null) {
            component.injectForwardVoicemailPresenter(this)
            super.isActive = true
        }
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            viewState.tuneCompletionView(
                forwardVoicemailInteractor.getMinSearchLength(),
                forwardVoicemailInteractor.getMaxResults()
            )
            // Rows appear right away with null to and from, one per voicemail in input order,
            // until the lookup below replaces them.
            viewState.setForwardedVoicemails(voicemails.map { voicemail ->
                ForwardedVoicemail(
                    date = voicemail.date,
                    to = null,
                    from = null,
                    phoneNumber = voicemail.phoneNumber,
                )
            }.toTypedArray())
            // The current user's display name drives one full lookup of all voicemails. Errors are only
            // logged, so the placeholder rows stay on screen.
            forwardVoicemailInteractor.getCurrentUser()
                .map(FetchDisplayName)
                .flatMap(LoadDetails())
                .observeOn(Rx3Schedulers.getMainThreadScheduler())
                .subscribe(
                    ShowDetails(),
                    LogDetailsError()
                )
                .also { addDisposable(it) }
        }
    }

    /**
     * Recipients are the non-null details of the selected tokens plus the default recipient,
     * always added last; for example, two tokens, one with null details, give one address plus the
     * default, so two recipients.
     */
    fun sendForwardedVoicemails() {
        forwardVoicemailInteractor.forwardVoicemails(
            voicemails.map(Voicemail::voicemailId).toIntArray(),
            selectedTokens
                .mapNotNull(ContactTokenSuggestion::getDetails)
                .plus(forwardVoicemailInteractor.defaultRecipient)
                .toTypedArray()
        ).observeOn(Rx3Schedulers.getMainThreadScheduler())
            .doOnSubscribe(ShowSendingProgress())
            .doFinally {
                // Runs on success, error or dispose, so the dialog opened in ShowSendingProgress
                // never stays up.
                viewState.hideSendingProgressDialog()
            }
            .subscribe(
                // After success the user is told how many voicemails were sent and the screen
                // closes. On failure it stays open and the user is told how many failed.
                ForwardVoicemailAction(this, 1),
                ShowSendingFailure()
            )
            .also { addDisposable(it) }
    }

    /**
     * Every emission only updates the token-limit error; searching is started separately through
     * onSearchStringChanged.
     */
    fun observeInputField(observable: Observable<CharSequence>) {
        observable.subscribe(
            OnInputChanged(),
            LogInputError()
        ).also { addDisposable(it) }
    }

    /**
     * The previous search is disposed before the new one starts, so only the latest string's
     * results reach the view.
     */
    fun onSearchStringChanged(searchString: String) {
        searchSubscriber.disposeQuietly()
        searchSubscriber = forwardVoicemailInteractor.searchContacts(searchString)
            .map(SearchMapper())
            .observeOn(Rx3Schedulers.getMainThreadScheduler())
            .subscribe(
                ShowSuggestions(viewState),
                LogSearchError()
            )
    }

    /**
     * SearchMapper calls this once per email, so each suggestion carries exactly one address.
     */
    private fun toToken(obj: TokenizedObject): ContactTokenSuggestion {
        // only email tokens are built from tokenized objects
        if (ContactOrEmailTokenSuggestion::class != ContactOrEmailTokenSuggestion::class) {
            throw IllegalArgumentException()
        }
        return ContactOrEmailTokenSuggestion(obj)
    }

    /**
     * One tokenized object per email address: a personal contact with two emails gives two objects
     * sharing its title and avatar, while a conference bridge gives none.
     */
    private fun toTokenizedObjects(contact: Contact) = when (contact) {
        is PersonalContact -> contact.emails.map { email ->
            TokenizedObject(
                title = contact.displayName,
                details = email.address,
                iconUri = contact.getAvatarUrl()
            )
        }

        is ActiveDirectoryContact -> {
            // A directory contact yields at most one object, and none when its details or email
            // are null.
            contact.details?.email?.let { details ->
                listOf(
                    TokenizedObject(
                        title = contact.displayName,
                        details = details,
                        iconUri = contact.getAvatarUrl()
                    )
                )
            } ?: emptyList()
        }

        is MobileContact -> contact.emails.map { email ->
            TokenizedObject(
                title = contact.displayName,
                details = email.address,
                iconUri = contact.getAvatarUrl()
            )
        }

        is ConferenceBridgeContact -> emptyList()
    }

    private inner class ShowDetails : Consumer<Array<ForwardedVoicemail>> {
        override fun accept(voicemails: Array<ForwardedVoicemail>) {
            viewState.setForwardedVoicemails(voicemails)
        }
    }

    private inner class LogDetailsError : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logger.logThrowable(throwable, null)
        }
    }

    /**
     * Looks up all voicemails in parallel; results can arrive in the order the lookups finish
     * rather than the order of the voicemails. An empty voicemail array yields an empty result,
     * and any single failed lookup fails the whole Single.
     */
    private inner class LoadDetails : Function<String, Single<Array<ForwardedVoicemail>>> {
        override fun apply(userName: String) = Observable.fromIterable(voicemails.asList())
            .flatMapSingle(LoadVoicemailContact(userName))
            .toList()
            .map(ToForwardedArray)
    }

    private object FetchDisplayName : Function<ActiveDirectoryContact, String> {
        override fun apply(contact: ActiveDirectoryContact) = contact.displayName
    }

    /**
     * Runs on subscription, before the request starts, and pairs with the doFinally that hides the
     * dialog.
     */
    private inner class ShowSendingProgress : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            viewState.showSendingProgressDialog()
        }
    }

    /**
     * Reports the whole batch size as failed, since all voicemails go out in one request.
     */
    private inner class ShowSendingFailure : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logger.logThrowable(throwable, null)
            viewState.notifyVoicemailSendingFailed(voicemails.size)
        }
    }

    private inner class OnInputChanged : Consumer<CharSequence> {
        override fun accept(charSequence: CharSequence) {
            // With a limit of 5 and 5 tokens selected, changing "ann" to "ann b" shows the limit
            // error. Changing it to "ann " hides the error, because the trimmed texts match.
            val hasLockedHead = selectedTokens.size >= forwardVoicemailInteractor.getMaxResults()
            val isEndOfInput = lastInput.trim() == charSequence.toString().trim()
            if (hasLockedHead && !isEndOfInput) {
                viewState.showTokenLimitReachedError()
            } else {
                viewState.hideInputError()
            }
        }
    }

    private inner class LogInputError : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logger.logThrowable(throwable, null)
        }
    }

    /**
     * Sequence order keeps the contacts' order, and each contact's emails appear together in their
     * own order.
     */
    private inner class SearchMapper : Function<Collection<Contact>, List<ContactTokenSuggestion>> {
        override fun apply(input: Collection<Contact>): List<ContactTokenSuggestion> {
            return input.asSequence()
                .map(::toTokenizedObjects)
                .flatten()
                .map(::toToken)
                .toList()
        }
    }

    /**
     * Holds the view passed in when the search was subscribed, rather than reading viewState
     * through the outer presenter.
     */
    private class ShowSuggestions(private val view: IForwardVoicemailView) :
        Consumer<List<ContactTokenSuggestion>> {
        override fun accept(list: List<ContactTokenSuggestion>) {
            view.setSuggestedTokens(list)
        }
    }

    private inner class LogSearchError : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logger.logThrowable(throwable, null)
        }
    }

    /**
     * Each voicemail's phone number is resolved to a contact, which becomes the "from" name; the
     * user name shared by all rows becomes "to".
     */
    private inner class LoadVoicemailContact constructor(private val userName: String) :
        Function<Voicemail, SingleSource<ForwardedVoicemail>> {
        override fun apply(voicemail: Voicemail) =
            forwardVoicemailInteractor.findContactByPhone(voicemail.phoneNumber)
                .map(ToForwardedVoicemail(userName, voicemail))
    }

    /**
     * Keeps the voicemail's date and phone number from the source, so only the names differ from
     * the placeholder rows.
     */
    private class ToForwardedVoicemail internal constructor(
        private val userName: String,
        private val voicemail: Voicemail
    ) : Function<Contact, ForwardedVoicemail> {
        override fun apply(contact: Contact) = ForwardedVoicemail(
            date = voicemail.date,
            to = userName,
            from = contact.displayName,
            phoneNumber = voicemail.phoneNumber
        )
    }

    /**
     * The view takes an array, so the collected list is converted here before ShowDetails passes
     * it on.
     */
    private object ToForwardedArray : Function<List<ForwardedVoicemail>, Array<ForwardedVoicemail>> {
        override fun apply(list: List<ForwardedVoicemail>) = list.toTypedArray()
    }
}
