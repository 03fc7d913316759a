/*
 * Wraps one Active Directory phone entry together with a callback so the pair can be passed around
 * and later run as a zero-argument function. Each subclass takes a function of one fixed type. The
 * base stores that function as Any, and each subclass's invoke casts it back before handing over
 * either the whole phone or just its number.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

/**
 * The callback is typed Any so that functions of different types can share this base. Only the
 * subclass constructors fix its real type, and that is the type each invoke casts to.
 */
sealed class ActiveDirectoryPhoneAction(
    protected val callback: Any,
    protected val phone: ActiveDirectoryContact.Phone
) : () -> Any {

    class Call(
        callback: (ActiveDirectoryContact.Phone) -> Unit,
        phone: ActiveDirectoryContact.Phone
    ) :
        ActiveDirectoryPhoneAction(callback, phone) {

        override fun invoke() =
            (callback as (ActiveDirectoryContact.Phone) -> Unit).invoke(phone)
    }

    class CopyToClipboard(
        callback: (StringLongClickableItem, String) -> Boolean,
        phone: ActiveDirectoryContact.Phone
    ) : ActiveDirectoryPhoneAction(callback, phone) {

        /**
         * Tags the number with PHONE so a callback shared by several fields can tell what it was
         * given. The callback's Boolean becomes the result.
         */
        override fun invoke() =
            (callback as (StringLongClickableItem, String) -> Boolean)
                .invoke(StringLongClickableItem.PHONE, phone.number)
    }

    class UseAsPrimaryVpPhone(
        callback: (String) -> Unit,
        phone: ActiveDirectoryContact.Phone
    ) : ActiveDirectoryPhoneAction(callback, phone) {

        /**
         * Passes only the number string, not the Phone object.
         */
        override fun invoke() =
            (callback as (String) -> Unit).invoke(phone.number)
    }
}
