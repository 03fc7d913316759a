/*
 * Offers password login, authorization-code login, a chained "watch" login, and logout against the
 * STS and SIP configuration services. login stores a fresh random state in the shared state field
 * and runs a callable on the computation scheduler. loginWithCode accepts a code only when its
 * state matches that stored value, so login must have run first. watchLogin chains three helper
 * stages that each receive this repository, and logout resets the SIP configuration while ignoring
 * errors.
 */
package net.evvotec.sip.data.repository.auth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import java.util.UUID
import net.evvotec.sip.data.datasource.db.ChatPipelineFunction
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesMappingCallable
import net.evvotec.sip.data.datasource.rest.apis.api.LoginApi
import net.evvotec.sip.data.datasource.rest.apis.sts.StsApi
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.repository.auth.IAuthRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

open class AuthRepository(
    private val loginDataMapper: LoginDataMapper,
    private val loginApi: LoginApi,
    private val stsApi: StsApi,
    private val sipConfigurationGateway: ISipConfigurationGateway,
) : IAuthRepository {

    internal val authApi: LoginApi
        get() = loginApi

    companion object {
        private const val STS_URL = "https://login.authhost.example/user/"

        /**
         * Space-separated scope list that is sent with every authorization-code exchange.
         */
        private const val SCOPE =
            "auth-svc openid client-instance-registration offline_access " +
                    "api.user.voice.call-blocking api.user.voice.hunt-groups " +
                    "api.user.voice.calling-devices api.user.control-panel-settings " +
                    "api.user.images-storage"
    }

    /**
     * Stays null until login runs; each login call overwrites it, so only the newest state is
     * accepted.
     */
    internal var state: String? = null

    /**
     * state is set when login is called, not when the Single is subscribed; a malformed STS_URL
     * makes toHttpUrlOrNull return null and yields an error Single instead.
     */
    override fun login(username: String, password: String) =
        STS_URL
            .toHttpUrlOrNull()
            ?.let { url ->
                state = UUID.randomUUID().toString()
                Single.fromCallable(ContactFavoritesMappingCallable(1, password, this, url, username))
                    .subscribeOn(Rx3Schedulers.computationScheduler)
            }
            ?: Single.error(NullPointerException("Invalid sts url \"$STS_URL\""))

    override fun logout(): Completable {
        return sipConfigurationGateway.resetSipConfiguration()
            .onErrorResumeNext {
                Completable.complete()
            }
    }

    override fun loginWithCode(
        authCode: String,
        state: String,
        deviceId: String
    ) = if (TextUtil.contentEquals(this.state, state)) {
        // The device id only forms the subject; the request always sends the fixed redirect URI.
        val subject = "deviceId:$deviceId"
        // The code is exchanged on the IO scheduler, and the result is the first element of the
        // token list mapped under "scope.sts".
        stsApi.getTokenByAuthCode(
            subject,
            "authorization_code",
            authCode,
            "exampleapp://ststoken",
            SCOPE,
        )
            .map { accessToken -> LoginDataMapper.toTokens("scope.sts", accessToken)[0] }
            .subscribeOn(Rx3Schedulers.ioScheduler)
    } else {
        // A state mismatch fails at once with an HTTP 401 ServerError and makes no network call.
        Single.error(
            RestApiUnexpectedResponse.ServerError(
                HttpURLConnection.HTTP_UNAUTHORIZED,
                "",
                ""
            )
        )
    }

    /**
     * subscribeOn is placed last but still moves the callable (mode 1) and both flatMap stages
     * onto the IO scheduler.
     */
    override fun watchLogin(
        username: String,
        password: String,
        deviceId: String
    ) = Single.fromCallable(TokenOrScopeCallable(this, deviceId, 1))
        .flatMap(ChatPipelineFunction(this, username, password, 2) as Function<Any, SingleSource<Any>>)
        .flatMapObservable(AccessTokenHandler(this, deviceId) as Function<Any, ObservableSource<Any>>)
        .subscribeOn(Rx3Schedulers.ioScheduler)
}
