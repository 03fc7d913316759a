package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

/**
 * Keeps the prefs reference only, because ICallHistoryStorage declares no members to implement.
 */
class CallHistoryStorage(private val sharedPrefs: ISharedPrefs) : ICallHistoryStorage
