/*
 * Contract with two calls, taking no arguments and returning nothing, for scheduling and running
 * token refreshes.
 */
package net.evvotec.sip.authentication.domain.interactors.refreshtoken

interface IRefreshTokensInteractor {
    fun scheduleRefresh()
    fun refreshTokens()
}
