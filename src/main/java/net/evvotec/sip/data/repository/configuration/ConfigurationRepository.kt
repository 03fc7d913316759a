/*
 * Keeps the SIP and messaging account configurations in local storage and refreshes them from the
 * server. SIP settings go through requestSipConfigAndStore, which resets the remote configuration,
 * downloads it from a URL the gateway returns, stores it as JSON and schedules the next update.
 * Readers parse that stored JSON and treat an appVersion below a threshold as missing, unless a
 * server error forced the fallback. Messaging settings join stored server data with an OAuth token
 * from the refresh-token repository, or are rebuilt from the user account configuration when that
 * fails. Most public results are Singles subscribed on the io scheduler, so storage and network
 * work runs off the caller's thread.
 */
package net.evvotec.sip.data.repository.configuration

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import java.util.Random
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway
import net.evvotec.sip.data.datasource.storages.IConfigurationStorage
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage
import net.evvotec.sip.data.model.configuration.IpsConfiguration
import net.evvotec.sip.data.model.configuration.IpsOAuthTokenHolder
import net.evvotec.sip.data.model.configuration.UserAccountConfiguration
import net.evvotec.sip.data.model.configuration.mapper.ConfigurationsDataMapper
import net.evvotec.sip.data.model.messaging.exceptions.PasswordNotChangedException
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.utils.providers.CachedOrStorageValueProvider
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.configuration.ConfigurationNotFoundException
import net.evvotec.sip.domain.model.configuration.MessagingConfiguration
import net.evvotec.sip.domain.model.configuration.SipConfiguration
import net.evvotec.sip.domain.model.sip.SipTransportType
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.utils.extensions.isConflictError
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import org.json.JSONException

@UserScope
class ConfigurationRepository(
    val storage: IConfigurationStorage,
    val refreshTokenRepository: IRefreshTokenRepository,
    private val sipConfigurationGateway: ISipConfigurationGateway,
    val configurationsDataMapper: ConfigurationsDataMapper,
    private val appConfigRepository: IAppConfigRepository,
    private val configurationUpdateScheduler: IConfigurationUpdateScheduler,
    private val userConfigurationStorage: IUserConfigurationStorage,
    private val smsEnabledProvider: IsSmsEnabledProvider,
    private val userAccountConfigurationRepository: UserAccountConfigurationRepository,
) : IConfigurationRepository {

    /**
     * Created on first use, so building the repository does not set up logging.
     */
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.App, AppFeature.User.Messaging)

    /**
     * Checks only that raw data exists, not that it parses or passes the version check, so this
     * can be true while getSipConfiguration still fails.
     */
    override val isCached: Boolean
        get() = storage.getSipAccountData() != null

    override fun getExtensionLength(): Int {
        return userConfigurationStorage.getExtensionLength()
    }

    override fun refreshLocalPortAndGetSipConfiguration(): Single<SipConfiguration> {
        // Without stored settings this emits ConfigurationNotFoundException.
        return readSipConfiguration(isServerError = false)
            .map { sipConfiguration ->
                sipConfiguration.localPort = Random().nextInt(MAX_RANDOM_PORT) + FIXED_PORT
                // The new port is written back by the doOnSuccess below, so later reads see it.
                sipConfiguration
            }
            .doOnSuccess { sipConfiguration -> storeSipConfiguration(sipConfiguration) }
            .subscribeOn(Rx3Schedulers.io())
    }

    /**
     * Does the same work as fetchServerConfig.
     */
    override fun fetchDeviceConfig(): Single<SipConfiguration> =
        requestSipConfigAndStore().subscribeOn(Rx3Schedulers.io())

    override fun observeConfiguration(): Flowable<Boolean> {
        // Single.just reads the cached flag when observeConfiguration() is called, not when the
        // Flowable is subscribed.
        val cachedSmsIsEnabled: Single<Boolean> =
            Single.just(userConfigurationStorage.isSmsEnabled())
        // Wraps the account configuration, which is fetched only when this Single is subscribed.
        val getStorageCachedSmsEnabled: Single<Boolean> =
            getUserAccountConfiguration().map { it.isSmsEnabled }
        return CachedOrStorageValueProvider(
            cachedValue = cachedSmsIsEnabled,
            // A cached false is the stored default, so it is checked against the account
            // configuration.
            isCachedValueEmpty = { isEnabled -> !isEnabled },
            storageSource = getStorageCachedSmsEnabled,
            retryTrigger = smsEnabledProvider.retryTrigger,
        ).getCachedAndRequestStorage()
    }

    override fun isJapaneseLocale(): Boolean =
        Locale.getDefault() == Locale.JAPAN || Locale.getDefault() == Locale.JAPANESE

    override fun isCacheValid(): Boolean {
        // With Japanese sorting disabled the cache is never valid, whatever the locale or country.
        if (!appConfigRepository.isJapaneseSortingEnabled)
            return false

        // Example: with sorting enabled, an en_US locale and stored country code JP still give
        // true.
        return isJapaneseLocale() || userConfigurationStorage.getCountryCode() == "JP"
    }

    override fun getUserAccountConfiguration(): Single<UserAccountConfiguration> {
        // firstOrError takes only the first emitted configuration, and cache() lets every
        // subscriber to this returned Single share that one result; each call builds a new Single.
        return userAccountConfigurationRepository.getConfig()
            .firstOrError()
            .cache()
            .subscribeOn(Rx3Schedulers.io())
    }

    /**
     * Nothing is cleared until the Completable is subscribed, unlike clearConfiguration, which
     * clears at once.
     */
    override fun clearMessagingSettings(): Completable =
        Completable.fromAction { storage.clearMessagingAccountData() }

    override fun getMessagingConfiguration(): Single<MessagingConfiguration> {
        return getStorageCachedMessagingConfiguration()
            .flatMap { messagingConfiguration: MessagingConfiguration ->
                fetchIpsOAuthToken(isRepeated = false).map { holder ->
                    messagingConfiguration.password = holder.mToken
                    messagingConfiguration
                }
            }.subscribeOn(Rx3Schedulers.io())
            .onErrorResumeNext { refreshMessagingConfiguration() }
    }

    override fun isSrtpEnabled(): Boolean =
        configurationsDataMapper.parseConfiguration(storage.getSipAccountData())?.srtp ?: false

    override fun getSipConfiguration(): Single<SipConfiguration> =
        readSipConfiguration(isServerError = false).subscribeOn(Rx3Schedulers.io())

    override fun clearConfiguration() {
        storage.clearSipAccountData()
    }

    override fun clearUserAccountConfiguration() {
        userAccountConfigurationRepository.clear()
    }

    override fun fetchServerConfig(): Single<SipConfiguration> =
        requestSipConfigAndStore().subscribeOn(Rx3Schedulers.io())

    override fun isTlsTransport(): Boolean =
        configurationsDataMapper.parseConfiguration(storage.getSipAccountData())?.transport == SipTransportType.TLS

    override fun fetchMessagingConfiguration(): Single<MessagingConfiguration> {
        return getStorageCachedMessagingConfiguration()
            .flatMap { messagingConfiguration: MessagingConfiguration ->
                fetchIpsOAuthToken(isRepeated = true).map { holder ->
                    updatePassword(messagingConfiguration, holder.mToken)
                }
            }.subscribeOn(Rx3Schedulers.io())
            .doOnSuccess(this::storeMessagingConfiguration)
            .onErrorResumeNext { throwable ->
                if (throwable is PasswordNotChangedException) {
                    // An unchanged token is passed to the caller rather than hidden by a rebuild.
                    Single.error(throwable)
                } else {
                    refreshMessagingConfiguration()
                }
            }
    }

    fun fetchIpsOAuthToken(isRepeated: Boolean): Single<IpsOAuthTokenHolder> {
        return Single.fromCallable {
            // fromCallable holds the token call until subscription, so it runs on the io thread.
            refreshTokenRepository.getIpsOAuthToken(isRepeated)
        }.subscribeOn(Rx3Schedulers.io())
    }

    fun requestSipConfigAndStore(): Single<SipConfiguration> {
        return sipConfigurationGateway.resetSipConfiguration()
            .onErrorComplete { it.isConflictError() }
            .andThen(requestSipConfiguration())
            .doOnSuccess { sipConfiguration ->
                storeSipConfiguration(sipConfiguration)

                // Read after the store above, so it is false only when nothing is stored, for
                // example when toJson threw and the error was only logged.
                val isConfigAlreadyLoaded = storage.getSipAccountData() != null
                // Falls back to 0 seconds when the stored data cannot be parsed.
                val configuredResyncPeriod =
                    configurationsDataMapper.parseConfiguration(storage.getSipAccountData())?.resyncPeriod
                        ?: 0L
                configurationUpdateScheduler.scheduleConfigurationUpdate(
                    applyDelay = isConfigAlreadyLoaded,
                    delaySeconds = configuredResyncPeriod,
                )
            }.onErrorResumeNext { throwable ->
                if (throwable is RestApiUnexpectedResponse.ServerError) {
                    // After a server error the next attempt is scheduled 10 seconds out, delayed
                    // only if some configuration is stored.
                    configurationUpdateScheduler.scheduleConfigurationUpdate(
                        applyDelay = storage.getSipAccountData() != null,
                        delaySeconds = DEFAULT_RESYNC_PERIOD,
                    )
                    // Passing true accepts any parsable stored configuration, whatever its
                    // appVersion.
                    readSipConfiguration(isServerError = true)
                } else {
                    // Errors other than a server error reach the caller unchanged.
                    Single.error<SipConfiguration>(throwable)
                }
            }
    }

    private fun requestSipConfiguration(): Single<SipConfiguration> {
        // The first call returns a URL; the second fetches the configuration from that URL.
        return sipConfigurationGateway.fetchSipConfiguration()
            .flatMap { configUrl ->
                sipConfigurationGateway.fetchSipConfigurationByUrl(configUrl)
            }.map { config ->
                SipConfiguration(
                    displayName = config.displayName,
                    phoneId = config.username,
                    phonePassword = config.phonePassword,
                    serverUrl = config.serverUrl,
                    serverPort = config.serverPort,
                    resyncPeriod = config.resyncPeriod,
                    sipTransport = config.sipTransport,
                    srtp = config.srtp,
                    codecOrder = config.codecOrder,
                    codecOrder3G = config.codecOrder3G,
                    registerExpiration = config.registerExpiration,
                    configurationVersion = config.settingsVersion,
                    appVersion = FAKE_TIMESTAMP,
                    localPort = Random().nextInt(MAX_RANDOM_PORT) + FIXED_PORT,
                )
            }
    }

    // Reads the SIP configuration kept in storage.
    private fun readSipConfiguration(isServerError: Boolean): Single<SipConfiguration> {
        return Single.fromCallable {
            val configuration = configurationsDataMapper.parseConfiguration(storage.getSipAccountData())
            // After a server error any stored configuration is used; otherwise one older than 222000 counts as missing.
            if (configuration == null || (!isServerError && configuration.appVersion < 222000)) {
                throw ConfigurationNotFoundException("SipConfiguration not found")
            }
            configuration
        }
    }

    private fun storeSipConfiguration(sipConfiguration: SipConfiguration) {
        try {
            // A JSON failure is only logged, so the previous stored value stays and the caller
            // still sees success.
            storage.setSipAccountData(sipConfiguration.toJson())
        } catch (e: JSONException) {
            logger.error(e, AppFeature.User.Calls)
        }
    }

    private fun getStorageCachedMessagingConfiguration(): Single<MessagingConfiguration> {
        return Single.fromCallable {
            // Runs at subscription, so each subscriber reads the storage state of that moment.
            configurationsDataMapper.parseIpsConfiguration(storage.getMessagingAccountData())
        }
    }

    private fun getIpsConfiguration(): Single<IpsConfiguration> {
        return getUserAccountConfiguration().map { it.ipsConfiguration }
    }

    private fun refreshMessagingConfiguration(): Single<MessagingConfiguration> {
        // Subscribes to both sources and builds the configuration only when both succeed; either
        // error fails the whole result.
        return Single.zip(
            getIpsConfiguration(),
            fetchIpsOAuthToken(isRepeated = false),
            { ipsConfiguration, holder ->
                MessagingConfiguration(
                    ipsConfiguration.server,
                    ipsConfiguration.port,
                    ipsConfiguration.username,
                    holder.mToken,
                    null,
                )
            }).doOnSuccess(this::storeMessagingConfiguration)
    }

    private fun updatePassword(configuration: MessagingConfiguration, token: String): MessagingConfiguration {
        logger.info("[ConfigurationRepository.updatePassword]")
        // Equal token and password mean the refresh produced nothing new, which
        // fetchMessagingConfiguration passes on as an error.
        if (configuration.password == token) {
            throw PasswordNotChangedException()
        }
        // Changes the given object in place and returns that same instance.
        configuration.password = token
        return configuration
    }

    private fun storeMessagingConfiguration(configuration: MessagingConfiguration) {
        logger.info("[ConfigurationRepository.storeMessagingConfiguration]")
        try {
            // As with SIP data, a JSON failure is logged and the old stored value stays.
            storage.setMessagingAccountData(configuration.toJson())
        } catch (exception: JSONException) {
            logger.error(exception, null)
        }
    }

    companion object {
        /**
         * Written as appVersion on every configuration fetched from the server.
         */
        private const val FAKE_TIMESTAMP = 175076053

        // The local SIP port is picked at random from [FIXED_PORT, FIXED_PORT + MAX_RANDOM_PORT).
        private const val MAX_RANDOM_PORT = 4940
        private const val FIXED_PORT = 5060

        /**
         * Seconds until the next update after a server error.
         */
        private const val DEFAULT_RESYNC_PERIOD = 10L
    }
}
