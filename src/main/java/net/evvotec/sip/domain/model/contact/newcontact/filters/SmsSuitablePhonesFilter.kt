package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.di.application.user.UserScope
import javax.inject.Inject

@UserScope
class SmsSuitablePhonesFilter @Inject constructor() {
    /**
     * The returned predicate ignores its argument. It accepts everything if either flag is set and
     * rejects everything otherwise.
     */
    fun selectPhoneFilter(
        smsOnMobileAllowed: Boolean,
        smsFromOfficeLineAllowed: Boolean
    ): (Any?) -> Boolean {
        return if (smsOnMobileAllowed || smsFromOfficeLineAllowed) {
            { true }
        } else {
            { false }
        }
    }
}
