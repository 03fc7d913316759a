/*
 * Binds one mobile contact's email to a click callback as a zero-argument function. RegularClick
 * and LongClick each cast the stored Any back to the function type their constructor took. Both
 * pass the address with an EMAIL tag, but from different tag enums.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

sealed class MobileEmailAction(
    protected val callback: Any,
    protected val email: MobileContact.Email
) : () -> Any {

    class RegularClick(
        callback: (StringClickableItem, String) -> Unit,
        email: MobileContact.Email
    ) :
        MobileEmailAction(callback, email) {

        /**
         * The explicit Unit return type fixes what the () -> Any invoke yields for a plain click.
         */
        override fun invoke(): Unit = (callback as (StringClickableItem, String) -> Unit).invoke(
            StringClickableItem.EMAIL,
            email.address
        )
    }

    class LongClick(
        callback: (StringLongClickableItem, String) -> Boolean,
        email: MobileContact.Email
    ) :
        MobileEmailAction(callback, email) {

        /**
         * Returns the callback's Boolean unchanged, so the caller sees exactly what the callback
         * decided.
         */
        override fun invoke(): Boolean = (callback as (StringLongClickableItem, String) -> Boolean).invoke(
            StringLongClickableItem.EMAIL,
            email.address
        )
    }
}
