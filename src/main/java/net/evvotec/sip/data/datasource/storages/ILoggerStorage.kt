/*
 * Contract for logger settings: the current LoggerConfig, the remote-config logs storage type, and
 * a Flowable of config changes.
 */
package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.model.logger.LoggerConfig

interface ILoggerStorage {

    fun getLoggerConfig(): LoggerConfig

    fun getLogsStorageType(): RemoteConfigLogsStorageType

    fun observeConfigChanges(): Flowable<LoggerConfig>
}
