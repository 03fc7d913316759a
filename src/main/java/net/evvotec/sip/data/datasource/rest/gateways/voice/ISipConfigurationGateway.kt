package net.evvotec.sip.data.datasource.rest.gateways.voice

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.configuration.SipConfiguration

/**
 * Reset only signals completion; both fetch methods return a SipConfiguration.
 */
interface ISipConfigurationGateway {
    fun getResetSipConfiguration(): Completable
    fun getFetchSipConfiguration(): Single<SipConfiguration>
    fun fetchSipConfigurationByUrl(url: String): Single<SipConfiguration>
}
