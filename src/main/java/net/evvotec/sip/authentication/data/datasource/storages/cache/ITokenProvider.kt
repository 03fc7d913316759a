/*
 * Contract for saving application tokens, then loading or deleting one by a string; a load may
 * return null.
 */
package net.evvotec.sip.authentication.data.datasource.storages.cache

import net.evvotec.sip.authentication.data.model.login.ApplicationToken

/**
 * Cache memory
 */
interface ITokenProvider {
    fun saveToken(token: ApplicationToken)
    fun loadToken(token: String): ApplicationToken?
    fun deleteToken(token: String)
    fun clear()
    fun setAccessToken(token: String)
}
