package net.evvotec.sip.domain.repository.crashlytics

/**
 * Keys and values are both strings, so callers must convert other types first.
 */
interface ICrashlyticsRepository {
    fun init()
    fun setCustomKey(key: String, value: String?)
    fun flush()
    fun recordException(throwable: Throwable)
}
