package net.evvotec.sip.domain.repository.configuration

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.configuration.UserAccountConfiguration
import net.evvotec.sip.domain.model.configuration.MessagingConfiguration
import net.evvotec.sip.domain.model.configuration.SipConfiguration

interface IConfigurationRepository {
    val isCached: Boolean

    /**
     * Whether SMS is enabled; consecutive equal values are suppressed, so subscribers see only changes.
     */
    fun observeConfiguration(): Flowable<Boolean>
    fun getExtensionLength(): Int
    fun isSrtpEnabled(): Boolean
    fun refreshLocalPortAndGetSipConfiguration(): Single<SipConfiguration>
    fun fetchServerConfig(): Single<SipConfiguration>
    fun fetchDeviceConfig(): Single<SipConfiguration>
    fun getSipConfiguration(): Single<SipConfiguration>
    fun isJapaneseLocale(): Boolean
    fun getUserAccountConfiguration(): Single<UserAccountConfiguration>
    fun clearUserAccountConfiguration()
    /**
     * The action runs on each subscription; nothing is cleared until then.
     */
    fun clearMessagingSettings(): Completable
    fun isCacheValid(): Boolean
    fun getMessagingConfiguration(): Single<MessagingConfiguration>
    /**
     * Fetches a new token for the stored messaging configuration; on error, switches to a freshly
     * built configuration instead of failing.
     */
    fun fetchMessagingConfiguration(): Single<MessagingConfiguration>
    fun isTlsTransport(): Boolean
    fun clearConfiguration()
}
