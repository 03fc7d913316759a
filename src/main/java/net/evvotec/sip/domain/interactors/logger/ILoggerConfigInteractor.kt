package net.evvotec.sip.domain.interactors.logger

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap

import net.evvotec.sip.data.model.logger.LoggerConfig

interface ILoggerConfigInteractor {
    fun getLoggerConfig(): LoggerConfig
    fun getSessionId(): String
    fun observeSession(): Flowable<Int>
    /**
     * Re-reads the stored config each time storage reports a change.
     */
    fun observeConfigChanges(): FlowableMap<LoggerConfig, LoggerConfig>
}
