/*
 * Contract exposing two read-only boolean toggles for the initial recent request.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IRecentRequestToggles {
    fun isInitialRecentEnabled(): Boolean
    fun isInitialRecentDiffsDisabled(): Boolean
}
