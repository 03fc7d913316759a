/*
 * Builds logger configuration from fixed default filters plus the storage type read from remote
 * config, and republishes it whenever remote config changes.
 */
package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.model.logger.LoggerConfig
import net.evvotec.sipdata.utils.log.LogFilters
import net.evvotec.sipdata.utils.log.LoggerParameters

class LoggerStorage(
    private val remoteConfig: IRemoteConfig
) : ILoggerStorage {

    /**
     * Built once per instance, so only the storage type can differ between configs.
     */
    private val logFilters = LogFilters(priority = LoggerParameters.defaultPriority, uploadPriority = null, featureFilter = LoggerParameters.features, softwareLevelFilter = LoggerParameters.softwareLevels)

    override fun getLoggerConfig(): LoggerConfig = LoggerConfig(logFilters, remoteConfig.logsStorageType)

    override fun getLogsStorageType(): RemoteConfigLogsStorageType {
        return getLoggerConfig().logStorage
    }

    override fun observeConfigChanges(): Flowable<LoggerConfig> {
        return remoteConfig.configChangeFlowable.map {
            // Each remote config change rebuilds the config, and distinctUntilChanged then drops
            // one equal to the previous by LoggerConfig's equals.
            getLoggerConfig()
        }.distinctUntilChanged()
    }
}
