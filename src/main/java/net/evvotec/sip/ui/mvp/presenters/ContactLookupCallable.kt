/*
 * Builds an optional phone entry from a typed number. caseIndex chooses which presenter's
 * contactsDataMapper is read first: 0 for new SMS channel participants, 1 for company SMS contact
 * search, and any other value for SMS recipient search.
 */
package net.evvotec.sip.ui.mvp.presenters

import java.util.Optional
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import java.util.concurrent.Callable
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper

class ContactLookupCallable(
    private val presenter: BasePresenter<*>,
    private val number: String,
    private val caseIndex: Int
) : Callable<Optional<UiPhone>> {

    override fun call(): Optional<UiPhone> {
        // Reading the mapper fails early when it has not been injected yet
        when (caseIndex) {
            0 -> (presenter as NewSmsChannelParticipantsPresenter).let {
                it.contactsDataMapper
            }

            1 -> (presenter as SearchCompanySmsContactsPresenter).let {
                it.contactsDataMapper
            }

            else -> (presenter as SearchSmsRecipientsPresenter).let {
                it.contactsDataMapper
            }
        }
        // The phone comes from the static mapper method rather than the mapper read above, and a
        // null result becomes an empty Optional.
        return Optional.ofNullable(UiContactsDataMapper.createUiPhoneFromQuery(number))
    }
}
