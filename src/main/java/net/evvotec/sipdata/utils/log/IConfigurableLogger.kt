package net.evvotec.sipdata.utils.log

/**
 * Exposes the filters (null until they are loaded) for priority, upload priority, features and software levels.
 */
interface IConfigurableLogger {

    fun getLogFilters(): LogFilters?
}
