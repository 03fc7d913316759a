/*
 * Fills in display names for CONTACT rules by matching each rule number against contact extensions
 * from FmFmRuleContactsProvider. Settings without CONTACT rules are returned at once, without
 * touching contacts.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings.Rule
import net.evvotec.sipdata.utils.phone.PhoneUtils

@UserScope
class FmFmRuleNameAssigner(
    private val contactsProvider: FmFmRuleContactsProvider
) {

    fun assignRuleNames(settings: FmFmSettings): Single<FmFmSettings> {
        if (settings.rules.isEmpty()) {
            return Single.just(settings)
        }

        if (settings.rules.none { it.type == Rule.Type.CONTACT }) {
            return Single.just(settings)
        }

        // Takes only the first contact list, and fails if the stream ends without one. Names are
        // set on the rules in place, a rule with no matching extension gets null, and the same
        // settings object is emitted.
        return contactsProvider.getFmFmRulesSuitableContacts().firstOrError().map { contacts ->
            settings.rules.filter { rule ->
                rule.type == Rule.Type.CONTACT
            }.forEach { rule ->
                rule.name = contacts
                    .firstOrNull { contact ->
                        PhoneUtils.stripNonDigits(contact.extension?.number) ==
                            PhoneUtils.stripNonDigits(rule.number)
                    }?.displayName

            }
            settings
        }
    }

}
