package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.events.account.AttemptsValueObserver
import com.daldevo.usip.sdk.domain.model.UAccountData

interface AccountRepository {

    /**
     * The result is typed Any? and may be null, so callers must check what they get back.
     */
    suspend fun loadAccount(accountId: Long) : Any?
    fun removeAccount(accountId: Long)
    fun clear()
    fun signOut()
    fun registerListener(listener: AttemptsValueObserver)
    fun unregisterListener(listener: AttemptsValueObserver)
    fun destroy()
    fun updateAccount(account: UAccountData)
    fun sync()

}
