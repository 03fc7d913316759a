/*
 * Adapts a log session provider and logger storage to the config interactor contract. Plain reads
 * pass straight through to them, and the two stream methods forward the provider's session id
 * changes and the storage's change notifications.
 */
package net.evvotec.sip.domain.interactors.logger

import io.reactivex.rxjava3.core.Flowable

import net.evvotec.sip.data.datasource.storages.ILoggerStorage
import net.evvotec.sip.data.model.logger.LoggerConfig
import net.evvotec.sip.utils.log.ILogSessionProvider

class LoggerConfigInteractor(
    val sessionProvider: ILogSessionProvider,
    val loggerStorage: ILoggerStorage
) : ILoggerConfigInteractor {
    override fun getLoggerConfig(): LoggerConfig = loggerStorage.getLoggerConfig()

    /**
     * The provider is read on every call, so a value kept by a caller goes stale after a session
     * change.
     */
    override fun getSessionId(): String = sessionProvider.sessionId

    override fun observeSession(): Flowable<String> = sessionProvider.observeSessionIdChanges()

    // Every change notification is answered with the currently stored config
    override fun observeConfigChanges(): Flowable<LoggerConfig> = loggerStorage.observeConfigChanges()
        .map { loggerStorage.getLoggerConfig() }
}
