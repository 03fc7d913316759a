/*
 * Declares account loading, registration and updating, control of registration retries, and
 * subscription of AttemptsValueObserver listeners.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.events.account.AttemptsValueObserver
import com.daldevo.usip.sdk.domain.model.UAccountData

interface AccountRepository {

    /**
     * The result is typed Any?, so callers must check its type themselves.
     */
    suspend fun loadAccount(expiresSec: Long) : Any?
    fun registerAccountAsync(expiresSec: Long)
    fun clear()
    fun stopRetryRegistration()
    fun registerListener(listener: AttemptsValueObserver)
    fun unregisterListener(listener: AttemptsValueObserver)
    fun release()
    fun updateAccount(account: UAccountData)
    fun resetRetryRegistration()

}
