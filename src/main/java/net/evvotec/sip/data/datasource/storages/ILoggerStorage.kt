package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.model.logger.LoggerConfig

interface ILoggerStorage {

    fun getLoggerConfig(): LoggerConfig?

    fun getLogsStorageType(): RemoteConfigLogsStorageType

    /**
     * Emits only when the value differs from the previous one, so repeated identical configs are
     * dropped.
     */
    fun observeLoggerChanges(): FlowableDistinctUntilChanged<*, *>
}
