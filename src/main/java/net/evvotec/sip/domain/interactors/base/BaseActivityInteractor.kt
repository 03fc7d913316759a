/*
 * Gives the base screen the two calling feature flags as streams of their enabled state, the
 * connectivity stream, and a one-shot call-through flag. It reads all of these from the features
 * and network repositories.
 */
package net.evvotec.sip.domain.interactors.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository

@UserScope
class BaseActivityInteractor(
    private val featuresRepository: IFeaturesRepository,
    private val networkRepository: INetworkRepository
) : IBaseActivityInteractor {

    override fun observeCallsToExternalNumbersFeature(): Observable<Boolean> {
        return featuresRepository.getFeature("features.voice.callsToExternalNumbers").map { it.isEnabled }
    }

    override fun observeEmergencyCallingFeature(): Observable<Boolean> {
        return featuresRepository.getFeature("features.voice.emergencyCalling").map { it.isEnabled }
    }

    override fun observeNetworkState(): Observable<Boolean> = networkRepository.observeConnectivity()

    /**
     * Unlike the two feature streams above, this returns the repository's Single as it is, with no
     * isEnabled mapping.
     */
    override fun getCallThroughForAndroidFeature(): Single<Boolean> {
        return featuresRepository.observeFeature("features.voice.callThroughForAndroid")
    }
}
