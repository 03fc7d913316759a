/*
 * Pairs a conference bridge contact with a callback so the pair runs as a zero-argument function.
 * The callback is kept as Any, and each subclass casts it back to the type its constructor
 * accepted. Call passes the whole contact, while CopyToClipboard passes the contact's number
 * tagged as PHONE.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

sealed class ConferenceBridgeAction(
    protected val callback: Any,
    protected val contact: ConferenceBridgeContact
) : () -> Any {

    class Call(
        callback: (ConferenceBridgeContact) -> Unit,
        contact: ConferenceBridgeContact
    ) :
        ConferenceBridgeAction(callback, contact) {

        override fun invoke() = (callback as (ConferenceBridgeContact) -> Unit).invoke(contact)
    }

    class CopyToClipboard(
        callback: (StringLongClickableItem, String) -> Boolean,
        contact: ConferenceBridgeContact
    ) : ConferenceBridgeAction(callback, contact) {

        /**
         * The tag lets a shared long-click callback tell a phone value from others. The action
         * returns that callback's Boolean.
         */
        override fun invoke() =
            (callback as (StringLongClickableItem, String) -> Boolean)
                .invoke(StringLongClickableItem.PHONE, contact.number)
    }
}
