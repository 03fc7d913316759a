/*
 * Validates and stores one FmFm rule, and answers the edit screen's questions about timeouts and
 * available numbers. Each settings read uses the FmFmSettings emitted by
 * settingsRepository.setFmFmEnabled(false). updateRule chains its checks so that the first error
 * stops the rest. Only after every check passes does it add or replace the rule and then call
 * syncSettings.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact.Phone
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmRuleDuplicateException
import net.evvotec.sip.domain.model.settings.FmFmRuleInvalidNumberException
import net.evvotec.sip.domain.model.settings.FmFmRuleInvalidNumberLengthException
import net.evvotec.sip.domain.model.settings.FmFmRuleNumberEmptyException
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings.Rule
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository
import net.evvotec.sipdata.utils.phone.PhoneUtils

class FmFmEditRuleInteractor(
    val settingsRepository: IFmFmSettingsRepository,
    private val contactsProvider: FmFmRuleContactsProvider,
    private val ruleValidator: FmFmRuleValidator
) : IFmFmEditRuleInteractor {

    /**
     * Returns the timeout of the rule at index, or the shared ring timeout when index is null. An
     * index outside rules makes the map throw, so the Single fails instead of emitting.
     */
    override fun getRingDuration(index: Int?): Single<Long> {
        return settingsRepository.setFmFmEnabled(false).map {
            val ringTimeout = it.ringSettings.timeout
            index?.let { rule -> it.rules[rule].timeout } ?: ringTimeout
        }
    }

    override fun getRule(index: Int): Single<FmFmSettings.Rule> {
        return settingsRepository.setFmFmEnabled(false).map { it.rules[index] }
    }

    override fun isEditRingDurationAllowed(enabled: Boolean): Single<Boolean> {
        // With enabled false and no saved rules, 0 + 1 == 1, so editing is allowed whatever the
        // ring order. With one saved rule, 1 + 1 == 2, so only SEQUENTIAL allows it.
        return settingsRepository.setFmFmEnabled(false).map {
            // Allowed when this is the only rule (a new rule is not counted yet) or rules ring sequentially
            it.rules.size + (if (enabled) 0 else 1) == 1 || it.ringSettings.ringOrder == FmFmRingSettings.RingOrder.SEQUENTIAL
        }
    }

    override fun updateRule(index: Int?, rule: Rule): Completable {
        return settingsRepository.setFmFmEnabled(false).flatMapCompletable { settings ->
            val ruleNumber = rule.number
            val ruleType = rule.type
            val rules = settings.rules

            return@flatMapCompletable Completable.complete()
                .andThen(
                    if (ruleNumber.isBlank()) {
                        Completable.error(FmFmRuleNumberEmptyException())
                    } else if (PhoneUtils.getNumberWithoutSeparators(ruleNumber).isBlank()) {
                        // A number counts as invalid when removing separators leaves nothing. Only
                        // NUMBER rules also need at least 11 characters left, so a 10-character
                        // result fails with FmFmRuleInvalidNumberLengthException.
                        Completable.error(FmFmRuleInvalidNumberException())
                    } else if (
                        ruleType == Rule.Type.NUMBER
                        && PhoneUtils.getNumberWithoutSeparators(ruleNumber).length < 11
                    ) {
                        Completable.error(FmFmRuleInvalidNumberLengthException())
                    } else {
                        Completable.complete()
                    }
                )
                .andThen(run {
                    // Matching is by exact number string. An edit may match the rule's own index:
                    // with rules [A, B], editing index 1 back to B passes, while adding B as a new
                    // rule fails.
                    val duplicateRuleIndex = rules.indexOfFirst { it.number == ruleNumber }
                    if (duplicateRuleIndex != -1 && (index == null || duplicateRuleIndex != index)) {
                        Completable.error(FmFmRuleDuplicateException())
                    } else {
                        Completable.complete()
                    }
                })
                .compose(FmFmRuleValidationTransformer(ruleType, ruleValidator, ruleNumber))
                .andThen(Single.defer(
                    SingleRingRuleSupplier(rule, this, settings, index)
                )).flatMapCompletable {
                    // The deferred SingleRingRuleSupplier is built only after the checks pass, and
                    // its value is ignored. A null index appends the rule, otherwise the rule at
                    // index is replaced.
                    if (index == null) {
                        settingsRepository.addRule(rule)
                    } else {
                        settingsRepository.updateRule(index, rule)
                    }
                }.andThen(settingsRepository.syncSettings())
        }
    }

    /**
     * Lists the current user's phones. A user without details gives an empty array rather than an
     * error.
     */
    override fun getRuleTypes(): Single<Array<Phone>> {
        return contactsProvider.contactRepository.getCurrentUser().map {
            it.details?.phones ?: emptyArray()
        }
    }

    override fun observeContacts(): Flowable<List<ActiveDirectoryContact>> {
        return contactsProvider.getFmFmRulesSuitableContacts()
    }

}
