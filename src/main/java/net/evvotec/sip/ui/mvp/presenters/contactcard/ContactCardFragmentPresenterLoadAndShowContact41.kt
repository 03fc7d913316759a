/*
 * Copies the captured contact details, keeping every field but replacing the hunt-group status
 * with the value from the stream.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactDetails
import net.evvotec.sip.domain.model.contact.HuntGroupStatus
import java.util.Optional

internal class ContactCardFragmentPresenterLoadAndShowContact41(
    val contactDetails: ContactDetails
) : Function<Optional<HuntGroupStatus>, ContactDetails> {

    override fun apply(status: Optional<HuntGroupStatus>): ContactDetails {
        val it = contactDetails
        // A new object is built for each emission, so the captured instance is never modified.
        return ContactDetails(it.state, it.contact, it.presence, it.isCurrentUser, it.isGroupStatusRequired, status)
    }
}
