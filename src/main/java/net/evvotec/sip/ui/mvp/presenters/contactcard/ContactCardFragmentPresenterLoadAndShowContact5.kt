/*
 * Consumes loaded details and, only when a hunt-group status is present, passes it to an action
 * built around a presenter-based callback.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import androidx.core.location.a_2
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.contact.ContactDetails
import net.evvotec.sip.ui.mvp.presenters.channels.search.ChannelsSearchCallback

internal class ContactCardFragmentPresenterLoadAndShowContact5(
    val presenter: ContactCardFragmentPresenter
) : Consumer<ContactDetails> {

    override fun accept(details: ContactDetails) {
        val callback = ChannelsSearchCallback(presenter, 3)
        val action = a_2(callback, 4)
        // An empty status skips the action entirely.
        details.huntGroupStatus.ifPresent(action)
    }
}
