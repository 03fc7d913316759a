/*
 * Binds a personal contact's email address to a click callback that runs with no arguments. The
 * callback is stored as Any, and each subclass casts it back to the function type its constructor
 * took. A regular click yields Unit, and a long click yields the callback's Boolean.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

sealed class PersonalEmailAction(
    protected val callback: Any,
    protected val email: PersonalContact.Email
) : () -> Any {

    class RegularClick(
        callback: (StringClickableItem, String) -> Unit,
        email: PersonalContact.Email
    ) :
        PersonalEmailAction(callback, email) {

        /**
         * Tags the address as EMAIL from StringClickableItem so a shared click handler can tell an
         * email from other values.
         */
        override fun invoke(): Unit = (callback as (StringClickableItem, String) -> Unit).invoke(
            StringClickableItem.EMAIL,
            email.address
        )
    }

    class LongClick(
        callback: (StringLongClickableItem, String) -> Boolean,
        email: PersonalContact.Email
    ) :
        PersonalEmailAction(callback, email) {

        /**
         * Same address and EMAIL tag as RegularClick, but taken from the long-click enum.
         */
        override fun invoke(): Boolean = (callback as (StringLongClickableItem, String) -> Boolean).invoke(
            StringLongClickableItem.EMAIL,
            email.address
        )
    }
}
