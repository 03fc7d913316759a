/*
 * Binds a personal contact phone to a callback that can be run as a zero-argument function. The
 * Any-typed callback is cast back in invoke to the function type that each subclass's constructor
 * accepted. Call hands over the Phone object, and the other two actions hand over only its number.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

sealed class PersonalPhoneAction(
    protected val callback: Any,
    protected val phone: PersonalContact.Phone
) : () -> Any {

    class Call(
        callback: (PersonalContact.Phone) -> Unit,
        phone: PersonalContact.Phone
    ) :
        PersonalPhoneAction(callback, phone) {

        override fun invoke() = (callback as (PersonalContact.Phone) -> Unit).invoke(phone)
    }

    class CopyToClipboard(
        callback: (StringLongClickableItem, String) -> Boolean,
        phone: PersonalContact.Phone
    ) : PersonalPhoneAction(callback, phone) {

        /**
         * The PHONE tag goes with the number, and the callback's Boolean is returned as the
         * result.
         */
        override fun invoke() =
            (callback as (StringLongClickableItem, String) -> Boolean)
                .invoke(StringLongClickableItem.PHONE, phone.number)
    }

    class UseAsPrimaryVpPhone(
        callback: (String) -> Unit,
        phone: PersonalContact.Phone
    ) : PersonalPhoneAction(callback, phone) {

        /**
         * Passes the bare number, so the callback never sees the Phone object.
         */
        override fun invoke() =
            (callback as (String) -> Unit).invoke(phone.number)
    }
}
