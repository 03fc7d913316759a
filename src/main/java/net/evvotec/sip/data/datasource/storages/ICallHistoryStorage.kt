package net.evvotec.sip.data.datasource.storages

/**
 * CallHistoryStorage implements it over the shared prefs.
 */
interface ICallHistoryStorage {
    /**
     * The call history filter (stored search query) used when loading missed calls.
     */
    fun getMissedCallsFilter(): String
}
