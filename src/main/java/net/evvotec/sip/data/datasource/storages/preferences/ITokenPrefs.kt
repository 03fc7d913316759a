/*
 * Contract for reading and writing a nullable token string.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface ITokenPrefs {
    fun getToken(): String?

    fun setToken(token: String?)
}
