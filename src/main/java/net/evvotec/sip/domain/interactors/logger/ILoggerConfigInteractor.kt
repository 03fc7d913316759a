/*
 * Declares read access to the current logger config and log session id, plus streams of config
 * changes and session ids.
 */
package net.evvotec.sip.domain.interactors.logger

import io.reactivex.rxjava3.core.Flowable

import net.evvotec.sip.data.model.logger.LoggerConfig

interface ILoggerConfigInteractor {
    fun getLoggerConfig(): LoggerConfig
    fun getSessionId(): String
    /** Each new log session id. */
    fun observeSession(): Flowable<String>
    fun observeConfigChanges(): Flowable<LoggerConfig>
}
