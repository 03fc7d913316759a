/*
 * Serves push registration, SIP configuration and cleanup over two voice APIs, one of them a
 * legacy variant. Each method forwards a single call and subscribes it on the IO scheduler, so
 * nothing runs until subscription and the network work stays off the caller's thread. Fetching
 * configuration takes two calls in order: first the provisioning URL, then the PBX configuration
 * read from that URL. Only the reset goes through the newer API; every other call uses the legacy
 * one.
 */
package net.evvotec.sip.data.datasource.rest.gateways.voice.impl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2ApiLegacy
import net.evvotec.sip.data.datasource.rest.gateways.voice.ICleanupGateway
import net.evvotec.sip.data.datasource.rest.gateways.voice.IPushServiceGateway
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway
import net.evvotec.sip.data.model.settings.PushData
import net.evvotec.sip.data.model.configuration.PbxConfiguration
import net.evvotec.sip.utils.rx.Rx3Schedulers

@Singleton
class VoiceV2Gateway(
    private val voiceV2Api: VoiceV2Api,
    private val voiceV2ApiLegacy: VoiceV2ApiLegacy
) : IPushServiceGateway, ISipConfigurationGateway, ICleanupGateway {
    /**
     * Reset is carried out by the device-creation call and returns no configuration.
     */
    override fun resetSipConfiguration(): Completable {
        return voiceV2Api.createSipDevice().subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun fetchSipConfiguration(): Single<String> {
        return voiceV2ApiLegacy.getProvisioningUrl().subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun fetchSipConfigurationByUrl(url: String): Single<PbxConfiguration> {
        return voiceV2ApiLegacy.getPbxConfiguration(url).subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun updatePushData(pushData: PushData): Completable {
        return voiceV2ApiLegacy.subscribeToPush(pushData).subscribeOn(Rx3Schedulers.ioScheduler)
    }

    /**
     * Cleanup is carried out by deleting the device through the legacy API.
     */
    override fun getCleanup(): Completable {
        return voiceV2ApiLegacy.deleteDevice().subscribeOn(Rx3Schedulers.ioScheduler)
    }
}
