/*
 * Gson model for logger settings, holding the log filters from the filters key and the log storage
 * type from logStorage.
 */
package net.evvotec.sip.data.model.logger

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sipdata.utils.log.LogFilters

data class LoggerConfig(
    @SerializedName("filters")
    @Expose
    val filters: LogFilters,

    @SerializedName("logStorage")
    @Expose
    val logStorage: RemoteConfigLogsStorageType
)
