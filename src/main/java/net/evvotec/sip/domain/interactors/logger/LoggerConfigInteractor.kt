package net.evvotec.sip.domain.interactors.logger

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap

import net.evvotec.sip.data.datasource.storages.ILoggerStorage
import net.evvotec.sip.data.model.logger.LoggerConfig
import net.evvotec.sip.utils.log.ILogSessionProvider

/**
 * Holds no state of its own: session data comes from the session provider and config from logger
 * storage.
 */
class LoggerConfigInteractor(
    private val sessionProvider: ILogSessionProvider,
    private val loggerStorage: ILoggerStorage
) : ILoggerConfigInteractor {
    /**
     * Read from storage on every call, with nothing cached here.
     */
    override fun getLoggerConfig(): LoggerConfig = loggerStorage.getConfig()

    override fun getSessionId(): String = sessionProvider.getSessionId()

    override fun observeSession(): Flowable<Int> = sessionProvider.observeSession()

    // Every change notification is answered with the currently stored config
    override fun observeConfigChanges(): FlowableMap<LoggerConfig, LoggerConfig> = loggerStorage.observeConfig()
        .map { loggerStorage.getConfig() } as FlowableMap<LoggerConfig, LoggerConfig>
}
