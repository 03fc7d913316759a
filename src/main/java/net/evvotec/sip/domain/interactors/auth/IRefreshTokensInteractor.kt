/*
 * Contract for scheduling a token refresh and for running one right away.
 */
package net.evvotec.sip.domain.interactors.auth

interface IRefreshTokensInteractor {
    fun scheduleTokenRefresh()

    fun refreshTokens()
}
