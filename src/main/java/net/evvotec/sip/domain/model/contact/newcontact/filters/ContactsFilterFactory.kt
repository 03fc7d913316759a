/*
 * Holds the SmsSuitablePhonesFilter, injected once per user scope.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.di.application.user.UserScope
import javax.inject.Inject

@UserScope
class ContactsFilterFactory @Inject constructor(
    val smsSuitablePhonesFilter: SmsSuitablePhonesFilter
)
