package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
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

    /**
     * A phone-book number takes SMS unless it is an internal extension.
     */
    fun selectPersonalPhoneFilter(): (PersonalContact.Phone) -> Boolean =
        { phone -> phone.type != PersonalContact.Phone.Type.EXTENSION }

    /**
     * A device number takes SMS unless it is a fax or pager line.
     */
    fun selectMobilePhoneFilter(): (MobileContact.Phone) -> Boolean =
        { phone ->
            phone.type != MobileContact.Phone.Type.WORK_FAX &&
                phone.type != MobileContact.Phone.Type.HOME_FAX &&
                phone.type != MobileContact.Phone.Type.PAGER
        }
}
