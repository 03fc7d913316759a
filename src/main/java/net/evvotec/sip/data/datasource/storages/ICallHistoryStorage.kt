package net.evvotec.sip.data.datasource.storages

/**
 * Has no members. CallHistoryStorage implements it over the shared prefs.
 */
interface ICallHistoryStorage
