/*
 * Presenter for a screen that creates or edits a conference bridge. A non-null component injects
 * the interactor and sets isActive, and onFirstViewAttach does nothing while isActive is unset. On
 * first attach it either shows a new-bridge title with an optional prefilled number or loads the
 * bridge at bridgeUri into the view. In both cases it streams the stored bridges to the view as
 * suggestions. The view passes its phone and code field streams to listenPhoneAndCodeFields, which
 * toggles the save button. saveConferenceBridge then persists the input, and every subscription is
 * disposed when the presenter is destroyed.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.arellomobile.mvp.InjectViewState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlin.Lazy

import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.domain.interactors.contactedit.IConferenceBridgeEditInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ContactAlreadyExists
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ConferenceBridgeSuggestion
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.contactedit.IConferenceBridgeEditView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

@StabilityInferred(parameters = 0)
@InjectViewState
class ConferenceBridgeEditPresenter(
    component: ContactComponent?,
    val bridgeUri: Uri?,
    val phoneNumber: String?
) : BasePresenter<IConferenceBridgeEditView>() {

    @Inject
    lateinit var conferenceBridgeEditInteractor: IConferenceBridgeEditInteractor

    private val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Contacts.ConfBridge.Data
    )

    init {
        // With a null component the lateinit interactor stays unset and isActive stays false.
        component?.injectConferenceBridgeEditPresenter(this)?.also { isActive = true }
    }

    override fun onFirstViewAttach() {
        if (!isActive) return

        if (bridgeUri == null) {
            viewState.setNewBridgeTitle()
            phoneNumber?.let { viewState.setPhoneNumber(it) }
        } else {
            // If loading fails, the error is logged and the screen falls back to the new-bridge
            // title.
            conferenceBridgeEditInteractor.getConferenceBridge(bridgeUri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bridge ->
                    viewState.setBridgeTitle(bridge.displayName)
                    viewState.setBridgeData(
                        bridge.displayName,
                        bridge.number,
                        bridge.conferenceCode,
                        bridge.hostId
                    )
                }, {
                    logger.value.logThrowable(it, null)
                    viewState.setNewBridgeTitle()
                })
                .disposeOnDestroy()
        }

        // Each emitted list becomes name and number suggestions, and an error is only logged,
        // which ends the suggestion stream.
        conferenceBridgeEditInteractor.observeConferenceBridges()
            .map { conferenceBridges ->
                conferenceBridges.map { ConferenceBridgeSuggestion(it.displayName, it.number) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewState::setConferenceBridgeSuggestions, { throwable ->
                logger.value.logThrowable(throwable, null)
            })
            .disposeOnDestroy()
    }

    fun listenPhoneAndCodeFields(phone: Observable<CharSequence>, code: Observable<CharSequence>) {
        // combineLatest emits only after both fields have emitted once, then on every change of
        // either. For example, phone "123" with code " " disables saving, because the code is
        // blank.
        Observable.combineLatest(phone, code) { charSequence1, charSequence2 ->
            charSequence1 to charSequence2
        }.subscribe({
            val (phone, code) = it
            viewState.setSaveBtnEnabled(phone.isNotBlank() && code.isNotBlank())
            // Any edit in either field clears a shown error.
            viewState.hideError()
        }, { logger.value.logThrowable(it, null) }).disposeOnDestroy()
    }

    fun saveConferenceBridge(
        name: String,
        phoneNumber: String,
        conferenceCode: String,
        hostId: String,
        isFavorite: Boolean
    ) {
        // The name is trimmed, separators are stripped from the number and an empty host id is
        // sent as null, while the favorite flag is passed as shouldMakeRequest.
        conferenceBridgeEditInteractor.saveConferenceBridge(
            uri = bridgeUri,
            name = name.trim(),
            number = PhoneUtils.getNumberWithoutSeparators(phoneNumber),
            conferenceCode = conferenceCode,
            hostId = hostId.ifEmpty { null },
            shouldMakeRequest = isFavorite
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doAfterTerminate {
                // Runs after both success and error, so the progress dialog is hidden in either
                // case.
                viewState.hideSavingProgressDialog()
            }
            .subscribe({
                viewState.close()
            }, { throwable ->
                if (throwable is ContactAlreadyExists) {
                    // A duplicate contact asks the user whether to replace it, and any other error
                    // is only logged, leaving the screen open.
                    viewState.showReplaceConferenceBridgeConfirmationDialog()
                } else {
                    logger.value.logThrowable(throwable, null)
                }
            })
            .disposeOnDestroy()
    }
}
