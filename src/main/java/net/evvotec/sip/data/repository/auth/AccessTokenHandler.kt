/*
 * Turns the result of a token request into a value that an RxJava chain can pass on. The branch
 * depends on which repository the handler was built with. With an AuthRepository it takes an
 * AccessToken and emits the tokens that LoginDataMapper builds for the scope. With a
 * RefreshTokenRepository it takes a failure and, for the STS scope on a 400 server error, logs,
 * removes the STS token and logs out. In every failure case it then returns an empty Optional.
 */
package net.evvotec.sip.data.repository.auth

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import net.evvotec.sip.data.model.login.AccessToken
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse

/**
 * The repository is held as Any, so the two public constructors are what limit it to an
 * AuthRepository or a RefreshTokenRepository.
 */
class AccessTokenHandler private constructor(
    private val scope: String,
    private val repository: Any
) : Function<Any, Any> {

    // Constructor for AuthRepository scenario
    constructor(repository: AuthRepository, scope: String) : this(scope, repository)

    // Constructor for RefreshTokenRepository scenario
    constructor(scope: String, repository: RefreshTokenRepository) : this(scope, repository as Any)

    /**
     * This method handles different apply functions depending on which repository it's being used with.
     * @see AuthRepository
     * @see RefreshTokenRepository
     */
    override fun apply(t: Any): Any {
        // This runtime type check picks the branch, so the input must match it: an AccessToken
        // here and a Throwable in the else branch, or the cast throws ClassCastException.
        return if (repository is AuthRepository) {
            val accessToken = t as AccessToken
            // The array is spread, so each token is emitted as its own item, in array order.
            Observable.fromArray(
                *LoginDataMapper.toTokens(scope, accessToken)
            )
        } else {
            val exception = t as Throwable

            // Other scopes, and any exception other than a 400 ServerError, skip the cleanup and
            // go straight to the empty result.
            if (scope == "scope.sts") {
                if (exception is RestApiUnexpectedResponse.ServerError
                    && exception.code == 400
                ) {
                    val refreshTokenRepository = repository as RefreshTokenRepository
                    refreshTokenRepository.logger.error(
                        exception,
                        "[Bad Request 400 error code received, logout and remove STS token]",
                        null
                    )
                    refreshTokenRepository.tokenProvider.removeToken(scope)
                    refreshTokenRepository.logoutHelper.logout(
                        null,
                        LogoutReason.RefreshStsTokenFailed
                    )
                }
            }
            // The failure is not rethrown, so the chain gets a value instead of an error.
            Optional.empty<Nothing>()
        }
    }
}
