/*
 * Binds one mobile contact phone to a callback so it can be run later as a zero-argument function.
 * Each subclass casts the Any-typed callback back to its constructor's function type. Call passes
 * the whole Phone, and the other two pass only its number.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

sealed class MobilePhoneAction(
    protected val callback: Any,
    protected val phone: MobileContact.Phone
) : () -> Any {

    class Call(
        callback: (MobileContact.Phone) -> Unit,
        phone: MobileContact.Phone
    ) :
        MobilePhoneAction(callback, phone) {

        override fun invoke() = (callback as (MobileContact.Phone) -> Unit).invoke(phone)
    }

    class CopyToClipboard(
        callback: (StringLongClickableItem, String) -> Boolean,
        phone: MobileContact.Phone
    ) : MobilePhoneAction(callback, phone) {

        /**
         * Sends the number with the PHONE tag and returns the callback's Boolean.
         */
        override fun invoke() =
            (callback as (StringLongClickableItem, String) -> Boolean)
                .invoke(StringLongClickableItem.PHONE, phone.number)
    }

    class UseAsPrimaryVpPhone(
        callback: (String) -> Unit,
        phone: MobileContact.Phone
    ) : MobilePhoneAction(callback, phone) {

        /**
         * Only the number string reaches the callback, not the Phone object.
         */
        override fun invoke() =
            (callback as (String) -> Unit).invoke(phone.number)
    }
}
