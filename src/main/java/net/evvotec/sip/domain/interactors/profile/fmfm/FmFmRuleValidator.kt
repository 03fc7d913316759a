/*
 * Holds the contacts provider that FmFmRuleValidationTransformer reads when checking CONTACT
 * rules.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class FmFmRuleValidator(
    val contactsProvider: FmFmRuleContactsProvider
)
