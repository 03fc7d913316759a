/*
 * Declares the operations for editing one FmFm rule: reading and saving a rule by index, checking
 * ring duration permission, listing rule types and streaming contacts.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.settings.FmFmSettings

interface IFmFmEditRuleInteractor {
    /**
     * index is nullable here and in updateRule, but not in getRule.
     */
    fun getRingDuration(index: Int?): Single<Long>
    fun getRule(index: Int): Single<FmFmSettings.Rule>
    fun isEditRingDurationAllowed(enabled: Boolean): Single<Boolean>
    fun updateRule(index: Int?, rule: FmFmSettings.Rule): Completable
    fun getRuleTypes(): Single<Array<ActiveDirectoryContact.Phone>>
    fun observeContacts(): Flowable<List<ActiveDirectoryContact>>
}
