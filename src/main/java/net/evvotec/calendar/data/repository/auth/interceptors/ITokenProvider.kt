/*
 * Looks up, or forcibly refreshes, an application token for a scope; null means no token.
 */
package net.evvotec.calendar.data.repository.auth.interceptors

import net.evvotec.calendar.data.model.auth.ApplicationToken

interface ITokenProvider {

    fun getToken(scope: String): ApplicationToken?

    fun refreshToken(scope: String): ApplicationToken?

}
