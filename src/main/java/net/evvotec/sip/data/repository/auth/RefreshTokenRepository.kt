/*
 * Hands out access tokens by token type. A cached token from tokenProvider is returned while it is
 * valid; otherwise a new one is fetched over the network while holding a lock on this repository.
 * The STS token is the root: getStsToken renews it with its own refresh token, and every other
 * type is obtained by presenting the STS access token to the API that getRefreshTokenSubscription
 * picks for that type. Fetched tokens are converted to ApplicationToken objects and written back
 * to tokenProvider, and errors are passed to AccessTokenHandler.
 */
package net.evvotec.sip.data.repository.auth

import android.util.Base64
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.rest.apis.api.FirebirdApi
import net.evvotec.sip.data.datasource.rest.apis.api.LoginApi
import net.evvotec.sip.data.datasource.rest.apis.sts.StsApi
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.data.model.auth.ApplicationToken
import net.evvotec.sip.data.model.configuration.IpsOAuthTokenHolder
import net.evvotec.sip.data.model.login.AccessToken
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.extensions.isInvalidGrantError
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import retrofit2.HttpException

/**
 * Every refresh path synchronizes on this instance, so the lock only serializes callers that share
 * the same repository object.
 */
class RefreshTokenRepository(
    val loginApi: LoginApi,
    val firebirdApi: FirebirdApi,
    val stsApi: StsApi,
    val systemSettingsRepository: ISystemSettingsRepository,
    val tokenProvider: ITokenProvider,
    loginDataMapper: LoginDataMapper,
    val logoutHelper: ILogoutHelper,
    val sharedPrefs: ISharedPrefs
) : IRefreshTokenRepository {

    /**
     * The logger is created on first access through the logger getter below.
     */
    private val loggerLazy = lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.HTTPS,
        AppFeature.User.Session
    )
    val logger: ILogger
        get() = loggerLazy.value
    /**
     * Drops the last dot-separated segment, so "a.b.c.d" becomes "a.b.c". The result is compared
     * with the value saved in sharedPrefs to detect an app update.
     */
    private val version: String = "2.54.0.175076053".substringBeforeLast('.')

    override fun forceRefreshApplicationToken(tokenType: String): ApplicationToken? {
        // All locks in this class use the same monitor, and JVM monitors are reentrant, so the
        // nested synchronized blocks in getApplicationToken and getStsToken do not block this
        // thread.
        synchronized(this) {
            // Invalidating first makes getApplicationToken take its refresh path. Because the lock
            // is held across both calls, no other thread can store a fresh token in between, so
            // the refresh always runs here.
            tokenProvider.invalidateToken(tokenType)
            return getApplicationToken(tokenType)
        }
    }

    /**
     * Double-checked read: the unlocked lookup serves valid tokens without waiting. Inside the
     * lock the token is read again, because another thread may have refreshed it while this one
     * was blocked.
     */
    override fun getApplicationToken(tokenType: String): ApplicationToken? {
        val appToken = tokenProvider.getToken(tokenType)
        val versionToken = sharedPrefs.getToken()
        // The STS token is refreshed once after the app version changes
        val isUpdated = tokenType == "scope.sts" && versionToken != version
        // A missing token counts as invalid, since a null isValid is not true. A valid STS token
        // is still refreshed when isUpdated is set.
        return if (appToken?.isValid != true || isUpdated) {
            synchronized(this) {
                val token = tokenProvider.getToken(tokenType)
                return if (token == null || !token.isValid || isUpdated) {
                    // For STS the renewed STS token is the result. For other types, the STS token
                    // (renewed if needed) feeds the network call, and blockingGet waits on this
                    // thread while the lock is held; an empty Optional becomes null.
                    val stsToken = if (tokenType == "scope.sts") {
                        getStsToken(isUpdated)
                    } else {
                        getRefreshTokenSubscription(tokenType, getStsToken(isUpdated)).blockingGet().orElse(null)
                    }
                    if (isUpdated) {
                        // The current version is saved whether or not the refresh produced a
                        // token, so the forced STS refresh happens once per version.
                        sharedPrefs.setToken(version)
                    }
                    // Despite its name, this holds the token of the requested type, which is the
                    // STS token only when STS was requested.
                    stsToken
                } else {
                    token
                }
            }
        } else {
            appToken
        }
    }

    /**
     * The !! throws NullPointerException when no call-forwarding token can be obtained.
     */
    override fun getAccessToken(): String = getApplicationToken("scope.callforwarding")!!.accessToken

    /**
     * A repeated request drops the stored "auth.ips" token first; a null token leaves mToken null.
     */
    override fun getIpsOAuthToken(isRepeated: Boolean): IpsOAuthTokenHolder =
        IpsOAuthTokenHolder().apply {
            // "auth.ips" tokens are stored as the secondary token when a refresh response carries
            // an ipsToken.
            mToken = (if (isRepeated) forceRefreshApplicationToken("auth.ips") else getApplicationToken("auth.ips"))?.accessToken
        }

    /**
     * Builds an HTTP Basic header from "clientId:secret" encoded as UTF-8 and Base64.
     * Base64.DEFAULT inserts line breaks, so those are stripped to keep the header on one line. It
     * also logs the start of the refresh for the two delegation branches.
     */
    private fun buildBasicAuthHeader(tokenType: String, clientId: String): String {
        logger.logObjectDebug("Start token refresh for $tokenType", null)
        val credentials = "$clientId:YOUR_CLIENT_SECRET"
        val encodedToString = Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return "Basic ".plus(encodedToString.replace(TextUtil.NEW_LINE, ""))
    }

    /**
     * Returns a Single that fetches a token for tokenType, stores the results, and emits the
     * stored token whose type equals tokenType. Nothing runs until it is subscribed; the callers
     * here use blockingGet.
     */
    private fun getRefreshTokenSubscription(tokenType: String, stsAccessToken: ApplicationToken?): Single<Optional<ApplicationToken>> {
        // Every branch needs the STS token to have a refresh token, even those that only send its
        // access token. Without one the chain emits empty, which removes the cached token further
        // down.
        val singleTokenRefreshResult: Single<Optional<AccessToken>> = if (stsAccessToken?.refreshToken == null) {
            logger.logObjectDebug("Unable to start token refresh for $tokenType - sts token not valid", null)
            Single.just(Optional.empty<AccessToken>())
        } else {
            when {
                // The STS branch renews with the STS refresh token and has no invalid-grant retry,
                // so its failures go straight to the error handler at the end.
                tokenType == "scope.sts" -> {
                    logger.logObjectDebug("Start token refresh for $tokenType", null)
                    val deviceId = systemSettingsRepository.deviceId
                    stsApi.getTokenByRefreshToken(
                        "deviceId:$deviceId",
                        "refresh_token",
                        stsAccessToken.refreshToken,
                        "provider://ststoken",
                        "auth-svc openid client-instance-registration offline_access api.user.voice.call-blocking api.user.voice.hunt-groups api.user.voice.calling-devices api.user.control-panel-settings api.user.images-storage"
                    ).map { Optional.of(it) }
                }

                tokenType == "scope.firebird" -> {
                    logger.logObjectDebug("Start token refresh for $tokenType", null)
                    firebirdApi.getApiToken("AdStsPartner", stsAccessToken.accessToken)
                        .map { Optional.of(it) }
                        .onErrorResumeNext {
                            // On an invalid grant, the STS token is force-refreshed synchronously
                            // inside the error callback and the request is retried once with the
                            // new access token. A second failure, or any other error, propagates
                            // to onErrorReturn.
                            if (it.isInvalidGrantError()) {
                                val refreshedStsToken = forceRefreshApplicationToken("scope.sts")
                                if (refreshedStsToken?.accessToken != null) {
                                    firebirdApi.getApiToken("AdStsPartner", refreshedStsToken.accessToken)
                                        .map { Optional.of(it) }
                                } else {
                                    Single.error(it)
                                }
                            } else {
                                Single.error(it)
                            }
                        }
                }

                // Delegation exchange with Basic client auth. The Optional wrapping comes after
                // the retry, so results from both the first and the retried call are wrapped.
                tokenType == "scope.emergency" -> {
                    val emergencyClientId = "emergency.portal.provider.example"
                    val basicAuthHeader = buildBasicAuthHeader(tokenType, emergencyClientId)
                    stsApi.exchangeToken(
                        basicAuthHeader,
                        "delegation",
                        stsAccessToken.accessToken,
                        "offline_access openid emergency.portal.web.api"
                    ).onErrorResumeNext {
                        if (it.isInvalidGrantError()) {
                            val refreshedStsToken = forceRefreshApplicationToken("scope.sts")
                            if (refreshedStsToken?.accessToken != null) {
                                stsApi.exchangeToken(
                                    basicAuthHeader,
                                    "delegation",
                                    refreshedStsToken.accessToken,
                                    "offline_access openid emergency.portal.web.api"
                                )
                            } else {
                                Single.error(it)
                            }
                        } else {
                            Single.error(it)
                        }
                    }.map { Optional.of(it) }
                }

                // Same exchange and retry pattern as the emergency branch, with a different client
                // id and scope.
                tokenType == "scope.callforwarding" -> {
                    val callForwardingClientId = "uc_portal.provider.example"
                    val basicAuthHeader = buildBasicAuthHeader(tokenType, callForwardingClientId)
                    stsApi.exchangeToken(
                        basicAuthHeader,
                        "delegation",
                        stsAccessToken.accessToken,
                        "offline_access openid uc.portal.user.web.api"
                    ).onErrorResumeNext {
                        if (it.isInvalidGrantError()) {
                            val refreshedStsToken = forceRefreshApplicationToken("scope.sts")
                            if (refreshedStsToken?.accessToken != null) {
                                stsApi.exchangeToken(
                                    basicAuthHeader,
                                    "delegation",
                                    refreshedStsToken.accessToken,
                                    "offline_access openid uc.portal.user.web.api"
                                )
                            } else {
                                Single.error(it)
                            }
                        } else {
                            Single.error(it)
                        }
                    }.map { Optional.of(it) }
                }

                else -> {
                    // Remaining types use a jwt-bearer grant with the STS access token as the
                    // assertion. getScopeForTokenType runs here before any Single exists, so an
                    // unknown type throws IllegalArgumentException to the caller instead of
                    // reaching onErrorReturn. For example, "auth.ips" gets scope "api.ips".
                    logger.logObjectDebug("Start token refresh for $tokenType", null)
                    val deviceId = systemSettingsRepository.deviceId
                    val scope = getScopeForTokenType(tokenType)
                    loginApi.getApiToken(
                        "urn:ietf:params:oauth:grant-type:jwt-bearer",
                        stsAccessToken.accessToken,
                        "YOUR_ASSERTION_APP_ID",
                        "YOUR_APP_ID",
                        deviceId,
                        scope
                    ).map { Optional.of(it) }.onErrorResumeNext {
                        // Every failure is logged before it is checked for an invalid grant.
                        logger.logThrowableWithObject(
                            it,
                            "[Error received, tokenType:$tokenType]",
                            null
                        )

                        if (it.isInvalidGrantError()) {
                            val refreshedStsToken = forceRefreshApplicationToken("scope.sts")
                            if (refreshedStsToken?.accessToken != null) {
                                // The device id and scope are read again for the retry. The scope
                                // is the same for a given type.
                                val freshDeviceId = systemSettingsRepository.deviceId
                                val freshScope = getScopeForTokenType(tokenType)
                                loginApi.getApiToken(
                                    "urn:ietf:params:oauth:grant-type:jwt-bearer",
                                    refreshedStsToken.accessToken,
                                    "YOUR_ASSERTION_APP_ID",
                                    "YOUR_APP_ID",
                                    freshDeviceId,
                                    freshScope
                                ).map { Optional.of(it) }
                            } else {
                                Single.error(it)
                            }
                        } else {
                            Single.error(it)
                        }
                    }
                }
            }
        }

        return singleTokenRefreshResult.map {
            val tokensData = it.orElse(null)
            logger.logObjectDebug("Token refresh result for $tokenType = ${tokensData != null}", null)

            // The primary token is stored under a mapped type. Requesting "auth.ips" stores it as
            // "scope.ips", so the lookup below finds an "auth.ips" token only when the response
            // carried ipsToken; otherwise the result is empty even though "scope.ips" was stored.
            val storedTokens = tokensData?.let { token ->
                val mappedType = when (tokenType) {
                    "auth.ips" -> "scope.ips"
                    "bearer" -> "scope.firebird"
                    else -> tokenType
                }
                // The receive time is taken in seconds, matching ttlSeconds.
                val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val primaryToken = ApplicationToken(
                    tokenType = mappedType,
                    accessToken = token.accessToken,
                    refreshToken = token.refreshToken,
                    receivedDateSeconds = currentTime,
                    ttlSeconds = token.expiresIn,
                    invalid = false
                )
                // The secondary IPS token shares the refresh token. When ipsTokenTtl is null it
                // uses the primary expiresIn.
                if (token.ipsToken != null) {
                    val ipsToken = ApplicationToken(
                        tokenType = "auth.ips",
                        accessToken = token.ipsToken!!,
                        refreshToken = token.refreshToken,
                        receivedDateSeconds = currentTime,
                        ttlSeconds = token.ipsTokenTtl ?: token.expiresIn,
                        invalid = false
                    )
                    arrayOf(primaryToken, ipsToken)
                } else {
                    arrayOf(primaryToken)
                }
            }

            // An empty result drops the cached token under the requested type, not the mapped one.
            if (storedTokens == null) {
                logger.logDebug("[tokens is null, remove account token for tokenType:$tokenType]", null)
                tokenProvider.removeToken(tokenType)
            } else {
                storedTokens.forEach { tokenProvider.storeToken(it) }
            }

            val foundToken = storedTokens?.firstOrNull { it.tokenType == tokenType }
            Optional.ofNullable(foundToken)
        }.onErrorReturn {
            // A refused STS refresh (400) removes the token and logs out; every error gives an empty result.
            val error = if (it is HttpException) RestApiUnexpectedResponse.ServerError(it.code(), it.message(), it.response()?.errorBody()?.string()) else it
            @Suppress("UNCHECKED_CAST")
            AccessTokenHandler(tokenType, this).apply(error) as Optional<ApplicationToken>
        }
    }

    /**
     * Returns null when the cached STS token has no refresh token. It returns the cached token
     * when it is valid and no reset is requested, and otherwise renews it on this thread. A failed
     * renewal yields null, and the cached STS token has already been removed by then.
     */
    private fun getStsToken(resetToken: Boolean): ApplicationToken? {
        synchronized(this) {
            var stsToken = tokenProvider.getToken("scope.sts")
            if (stsToken?.refreshToken == null) {
                stsToken = null
            } else if (!stsToken.isValid || resetToken) {
                stsToken = getRefreshTokenSubscription("scope.sts", stsToken).blockingGet().orElse(null)
            }
            return stsToken
        }
    }

    companion object {
        /**
         * Maps a token type to its space-separated OAuth scope list. The "scope.sts" entry matches
         * the scope sent in the STS refresh branch, and any other type throws
         * IllegalArgumentException.
         */
        private fun getScopeForTokenType(tokenType: String): String {
            return when (tokenType) {
                "scope.voice" -> "api.voice api.services.contacts.voice api.communications"
                "scope.ips" -> "api.ips"
                "auth.ips" -> "api.ips"
                "scope.sts" -> "auth-svc openid client-instance-registration offline_access api.user.voice.call-blocking api.user.voice.hunt-groups api.user.voice.calling-devices api.user.control-panel-settings api.user.images-storage"
                "scope.api" -> "api.services.common api.services.contacts api.services.favorites api.services.contacts-storage"
                "scope.emergency" -> "offline_access openid emergency.portal.web.api"
                "scope.callforwarding" -> "offline_access openid uc.portal.user.web.api"
                else -> throw IllegalArgumentException("Invalid token type")
            }
        }
    }
}
