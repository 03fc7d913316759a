/*
 * Turns a Contact into the numbers it offers for SMS, each paired with a title built from its
 * phone type and the presenter's context. The branch depends on the contact's concrete type.
 * Directory contacts use a filter that the presenter picks from the contact's detail text and
 * postal address. Mobile and personal contacts keep only North American numbers. Conference
 * bridges always give an empty list. The result feeds SimpleItemChoosableNumbersConsumer, which
 * opens a chat or shows a chooser depending on the list size.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.extensions.hasDetailText
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.ui.component.adapters.contactcard.toActiveDirectoryPhoneTitle
import net.evvotec.sip.ui.component.adapters.contactcard.toMobilePhoneTitle
import net.evvotec.sip.ui.component.adapters.contactcard.toPersonalPhoneTitle
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber
import net.evvotec.sipdata.utils.phone.PhoneUtils

class SimpleItemChoosablePhonesMapper(
    private val presenter: ContactCardFragmentPresenter
) : Function<Contact, List<ChoosablePhoneNumber>> {
    /**
     * For a directory contact, selectPhoneFilter gets two booleans: whether the contact has detail
     * text and whether it has a postal address. A null phones list ends as an empty list through
     * orEmpty, never as null.
     */
    override fun apply(contact: Contact): List<ChoosablePhoneNumber> = when (contact) {
        is ActiveDirectoryContact ->
            contact.details.phones?.filter(
                presenter.smsSuitablePhonesFilter.selectPhoneFilter(
                    contact.hasDetailText,
                    contact.postalAddress != null
                )
            )?.map { number ->
                ChoosablePhoneNumber(number = number.number, title = number.type.toActiveDirectoryPhoneTitle(presenter.context))
            }.orEmpty()

        is MobileContact -> {
            // The SMS filter has to be injected before any contact is mapped
            presenter.smsSuitablePhonesFilter
            // Mobile numbers are checked with PhoneUtils.isNorthAmericanNumber directly, not
            // through smsSuitablePhonesFilter. Each number kept becomes a ChoosablePhoneNumber
            // with a mobile-style title.
            contact.phones
                .filter { PhoneUtils.isNorthAmericanNumber(it.number) }
                .map { number -> ChoosablePhoneNumber(number = number.number, title = number.type.toMobilePhoneTitle(presenter.context)) }
        }

        is PersonalContact -> {
            // The SMS filter has to be injected before any contact is mapped
            presenter.smsSuitablePhonesFilter
            // This uses the same North American check as the mobile branch, but titles come from
            // toPersonalPhoneTitle.
            contact.phones
                .filter { PhoneUtils.isNorthAmericanNumber(it.number) }
                .map { number -> ChoosablePhoneNumber(number = number.number, title = number.type.toPersonalPhoneTitle(presenter.context)) }
        }

        is ConferenceBridgeContact -> emptyList()
    }
}
