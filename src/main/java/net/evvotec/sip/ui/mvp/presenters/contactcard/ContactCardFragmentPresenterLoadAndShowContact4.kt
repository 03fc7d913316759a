/*
 * Enriches contact details with hunt-group status when required, returning a stream of details
 * rather than a single value. With a status requirement the stream starts with one immediate load
 * and reloads on each group status event, and every result is copied into the details.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactDetails
import net.evvotec.sip.domain.model.contact.HuntGroupStatus
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.utils.rx.Rx3Schedulers
import java.util.Optional

internal class ContactCardFragmentPresenterLoadAndShowContact4(
    val presenter: ContactCardFragmentPresenter
) : Function<ContactDetails, Observable<ContactDetails>> {

    override fun apply(details: ContactDetails): Observable<ContactDetails> {
        val just: Observable<Optional<HuntGroupStatus>>
        if (details.isGroupStatusRequired) {
            val contact = details.contact as? ActiveDirectoryContact
            // A non-directory contact, or a null group id, falls back to -1 as the group id.
            val groupId = contact?.groupId ?: -1
            val scheduler = Rx3Schedulers.getComputationScheduler()
            val groupStatusChanges = presenter.groupStatus.observeOn(scheduler)
            // One initial load, then one more for every group status event
            val trigger = Observable.concat(Observable.just(Unit), groupStatusChanges)
            just = trigger.flatMapSingle(ContactCardFragmentPresenterLoadHuntGroupStatus1(presenter, groupId))
        } else {
            // Without a status requirement exactly one copy of the details with an empty status is
            // emitted.
            just = Observable.just(Optional.empty())
        }
        return just.map(ContactCardFragmentPresenterLoadAndShowContact41(details))
    }
}
