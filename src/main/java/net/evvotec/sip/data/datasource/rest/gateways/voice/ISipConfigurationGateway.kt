package net.evvotec.sip.data.datasource.rest.gateways.voice

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.configuration.PbxConfiguration

/**
 * Reset only signals completion. Fetching is two steps: the provisioning URL, then the PBX
 * configuration read from that URL.
 */
interface ISipConfigurationGateway {
    fun resetSipConfiguration(): Completable
    fun fetchSipConfiguration(): Single<String>
    fun fetchSipConfigurationByUrl(url: String): Single<PbxConfiguration>
}
