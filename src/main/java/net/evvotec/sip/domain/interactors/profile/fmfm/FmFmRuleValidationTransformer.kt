/*
 * Adds a contact check after an upstream Completable when the rule type is CONTACT, and leaves
 * other rule types unchanged. The check reads the validator's contacts provider once and fails if
 * no contact's extension matches the phone number.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import net.evvotec.sip.domain.model.settings.FmFmRuleContactNotSelectedException
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sipdata.utils.phone.PhoneUtils

class FmFmRuleValidationTransformer(
    private val ruleType: FmFmSettings.Rule.Type,
    private val validator: FmFmRuleValidator,
    private val phoneNumber: String,
) : CompletableTransformer {
    override fun apply(upstream: Completable): CompletableSource {
        var completable = upstream
        if (ruleType == FmFmSettings.Rule.Type.CONTACT) {
            // andThen starts the check only after upstream completes, so an upstream error skips
            // the contacts query.
            completable = completable.andThen(
                validator.contactsProvider
                    .getFmFmRulesSuitableContacts()
                    .first(emptyList())
                    .flatMapCompletable { contacts ->
                        val phoneNumberDigits = PhoneUtils.stripNonDigits(phoneNumber)
                        // Both numbers go through the same stripNonDigits call, so only those
                        // results are compared. An empty contacts list, which first also supplies
                        // when the source ends without emitting, always yields the error.
                        if (contacts.any { contact ->
                                PhoneUtils.stripNonDigits(contact.extension?.number) == phoneNumberDigits
                            }
                        ) {
                            Completable.complete()
                        } else {
                            Completable.error(FmFmRuleContactNotSelectedException())
                        }
                    }
            )
        }

        return completable
    }
}
