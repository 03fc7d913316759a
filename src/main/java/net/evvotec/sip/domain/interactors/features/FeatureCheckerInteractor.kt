/*
 * Exposes single feature flags by their dotted keys, and each getter forwards its key to the
 * features repository. Two checks combine the repository's enabled flag with a value from remote
 * config.
 */
package net.evvotec.sip.domain.interactors.features

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.repository.features.IFeaturesRepository

@UserScope
public class FeatureCheckerInteractor(
    val featuresRepository: IFeaturesRepository,
    private val remoteConfig: IRemoteConfig,
) : IFeatureCheckerInteractor {

    /**
     * Each Observable getter returns the repository stream for its key unchanged, so what it emits
     * and when depends on the repository.
     */
    override fun getOutboundCallerIdFormAvailable(): Observable<Feature> {
        return featuresRepository.getFeature("features.settings.outboundCallerIdFormAvailable")
    }

    override fun getCallsToExternalNumbers(): Observable<Feature> {
        return featuresRepository.getFeature("features.voice.callsToExternalNumbers")
    }

    /**
     * True when either source is on, so a repository false combined with the feedback prompt on in
     * remote config still gives true. The remote value is read when the flag is mapped, not when
     * this method is called.
     */
    override fun isRateAppEnabled(): Single<Boolean> {
        return featuresRepository.isFeatureEnabled("features.popup.rateAppForAndroid").map {
            it || remoteConfig.isFeedbackPromptEnabled
        }
    }

    override fun getFindMeFollowMe(): Observable<Feature> {
        return featuresRepository.getFeature("features.voice.fmfm")
    }

    override fun getChatFeature(): Observable<Feature> {
        return featuresRepository.getFeature("features.chat")
    }

    override fun getCallBlockingForAndroid(): Observable<Feature> {
        return featuresRepository.getFeature("features.voice.callBlockingForAndroid")
    }

    override fun getReportSpam(): Observable<Feature> {
        return featuresRepository.getFeature("features.voice.reportSpam")
    }

    /**
     * Needs both the feature enabled and the meeting deeplink disabled in remote config; if either
     * is false, the result is false.
     */
    override fun isMeetingSettingsEmbedded(): Single<Boolean> {
        return featuresRepository.isFeatureEnabled("features.meetings.settingsEmbedded").map {
            it && remoteConfig.isMeetingDeeplinkDisabled
        }
    }

    override fun getCallForwarding(): Observable<Feature> {
        return featuresRepository.getFeature("features.voice.callForwarding")
    }

    override fun observeMeetingsFeature(): Observable<Feature> {
        return featuresRepository.getFeature("features.meetings")
    }
}
