/*
 * Supplies application tokens, either refreshed as needed or forcibly refreshed; both may return
 * null.
 */
package net.evvotec.anymeeting.common.data.auth

import net.evvotec.anymeeting.common.data.model.auth.ApplicationToken

interface ITokenProvider {
    fun getRefreshedApiToken(): ApplicationToken?
    fun forceRefreshedApiToken(): ApplicationToken?
}
