/*
 * Turns a contact into an optional account name for use in RxJava map calls.
 */
package net.evvotec.sip.ui.viewmodel.apprating

import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

object AccountNameMapper : Function<ActiveDirectoryContact, Optional<String>> {

    /**
     * The result is empty when details or displayName is null; details is only checked for null
     * and never read.
     */
    override fun apply(contact: ActiveDirectoryContact): Optional<String> =
        contact.details?.let { contact.displayName }?.let { Optional.of(it) } ?: Optional.empty()
}
