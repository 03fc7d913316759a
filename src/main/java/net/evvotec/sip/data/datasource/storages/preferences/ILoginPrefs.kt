/*
 * Contract for a logged-in flag that can be set, cleared and queried.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface ILoginPrefs {
    fun clearLoggedIn()

    fun setLoggedIn()

    fun isLoggedIn(): Boolean
}
