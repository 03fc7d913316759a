/*
 * Applies loaded contact details to the presenter and the view: marks the card openable, stores
 * the contact URI, hides progress, shows the contact, then sets view mode, call button and contact
 * actions. For the user's own profile it also starts an avatar refresh and passes its observer to
 * the presenter.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction
import net.evvotec.sip.domain.extensions.getPhoneNumbers
import net.evvotec.sip.domain.extensions.getPrimaryPhoneNumber
import net.evvotec.sip.domain.model.contact.ContactDetails
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.ui.mvp.views.IContactCardView
import net.evvotec.sip.utils.rx.Rx3Schedulers

internal class ContactCardFragmentPresenterLoadAndShowContact2(
    val presenter: ContactCardFragmentPresenter
) : Consumer<ContactDetails> {

    override fun accept(details: ContactDetails) {
        presenter.cardOpenable = true
        val contact = details.contact
        presenter.contactUri = contact.getUri()
        (presenter.viewState as IContactCardView).showProgress(false)
        val isActiveDirectory = contact is ActiveDirectoryContact
        val state = details.state
        // Only directory contacts can switch to MY_PROFILE mode and are shown with presence; for
        // every other contact presence is null.
        if (isActiveDirectory) {
            if (details.isCurrentUser) {
                presenter.viewMode = IContactCardView.ViewMode.MY_PROFILE
            }
            presenter.showContact(contact, details.presence.orElse(null), state)
        } else {
            presenter.showContact(contact, null, state)
        }
        // Read after showContact, so a MY_PROFILE mode set above is already reflected here.
        val isMyProfile = presenter.isMyProfile
        (presenter.viewState as IContactCardView).updateViewMode(isMyProfile)
        // On the own profile calling is disabled; otherwise it is enabled only if the contact has
        // at least one phone number, so an empty list gives false.
        if (isMyProfile) {
            (presenter.viewState as IContactCardView).setCallButton(false, false, null)
        } else {
            (presenter.viewState as IContactCardView).setCallButton(!contact.getPhoneNumbers().isEmpty(), false, contact.getPrimaryPhoneNumber())
        }
        presenter.updateContactActions(null, contact)
        // The profile check is read again after updateContactActions instead of reusing the
        // earlier value.
        if (presenter.isMyProfile) {
            val subscribeOn = presenter.contactCardInteractor.refreshAvatar(contact).subscribeOn(Rx3Schedulers.getIoScheduler())
            val scheduler = Rx3Schedulers.getIoScheduler()
            // Subscription and observation both use the I/O scheduler, so the refresh callbacks
            // never run on the main thread.
            val completable: Completable = CompletableObserveOn(subscribeOn, scheduler)
            val onComplete = StaticInitAction(1)
            val onError = ContactCardFragmentPresenterRefreshAvatar2(presenter)
            val observer = CallbackCompletableObserver(onError, onComplete)
            completable.subscribe(observer)
            presenter.addDisposable2(observer)
        }
    }
}
