package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import net.evvotec.sip.domain.model.settings.FmFmSettings

/**
 * Return types are concrete RxJava operator classes, so implementations must build exactly these
 * operators rather than plain Single or Flowable.
 */
interface IFmFmEditRuleInteractor {
    fun getRule(position: Int?): SingleMap<*, FmFmSettings.Rule>
    fun getRuleAt(position: Int): SingleMap<*, FmFmSettings.Rule>
    fun setEnabled(isEnabled: Boolean): SingleMap<*, FmFmSettings>
    fun updateRule(position: Int?, rule: FmFmSettings.Rule): SingleFlatMapCompletable<*>
    fun getRuleTypes(): SingleMap<*, List<FmFmSettings.Rule.Type>>
    fun observeContacts(): FlowableMap<*, *>
}
