/*
 * Contract for persisting the call-history sort order, search query and page size, plus a single
 * clear call.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface ICallHistoryPrefs {

    fun getSortOrder(): String

    fun setSortOrder(order: String)

    fun getSearchQuery(): String

    fun setSearchQuery(query: String)

    fun getPageSize(): Int

    fun setPageSize(pageSize: Int)

    fun clearCallHistory()
}
