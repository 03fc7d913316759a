package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.settings.FmFmSettings

/**
 * Return types are concrete RxJava operator classes, so implementations must build exactly these
 * operators rather than plain Single or Flowable.
 */
interface IFmFmEditRuleInteractor {
    fun getRule(position: Int?): Single<Long>
    fun getRuleAt(position: Int): Single<FmFmSettings.Rule>
    fun setEnabled(isEnabled: Boolean): Single<Boolean>
    fun updateRule(position: Int?, rule: FmFmSettings.Rule): Completable
    fun getRuleTypes(): Single<Array<ActiveDirectoryContact.Phone>>
    fun observeContacts(): Flowable<List<ActiveDirectoryContact>>
}
