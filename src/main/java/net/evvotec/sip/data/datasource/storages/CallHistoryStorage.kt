package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

/**
 * CallHistoryRepository reads the call history prefs through [prefs].
 */
class CallHistoryStorage(val prefs: ISharedPrefs) : ICallHistoryStorage {
    override fun getMissedCallsFilter(): String = prefs.getSearchQuery()
}
