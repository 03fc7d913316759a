/*
 * Declares the feature checks, which return either streams of features or single enabled values.
 */
package net.evvotec.sip.domain.interactors.features

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.feature.Feature

/**
 * Observable methods follow a feature by its key, while the two Single methods give one Boolean
 * that also takes remote config into account.
 */
public interface IFeatureCheckerInteractor {

    public fun getOutboundCallerIdFormAvailable(): Observable<Feature>
    public fun getCallsToExternalNumbers(): Observable<Feature>
    public fun isRateAppEnabled(): Single<Boolean>
    public fun getFindMeFollowMe(): Observable<Feature>
    public fun getChatFeature(): Observable<Feature>
    public fun getCallBlockingForAndroid(): Observable<Feature>
    public fun getReportSpam(): Observable<Feature>
    public fun isMeetingSettingsEmbedded(): Single<Boolean>
    public fun getCallForwarding(): Observable<Feature>
    public fun observeMeetingsFeature(): Observable<Feature>
}
