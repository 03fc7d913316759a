package net.evvotec.sipdata.utils.log

/**
 * Exposes the filters for priority, upload priority, features and software levels.
 */
interface IConfigurableLogger {

    fun getLogFilters(): LogFilters
}
