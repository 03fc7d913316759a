/*
 * Reads and writes application tokens as JSON auth tokens on the first account of a fixed account
 * type in AccountManager, with an in-memory cache per token type in front of it. A token type is
 * built by putting a fixed prefix before the sub-type; with a null sub-type, getToken returns null
 * and the other lookups do nothing. Writes push Unit into a BehaviorSubject, and observeToken
 * re-reads the token on each signal.
 */
package net.evvotec.sip.data.datasource.storages.cache

import android.accounts.Account
import android.accounts.AccountManager
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.evvotec.sip.data.model.auth.ApplicationToken
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.json.JSONException
import org.json.JSONObject
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

class TokenProvider(
    private val accountManager: AccountManager,
    private val loginDataMapper: LoginDataMapper
) : ITokenProvider {

    private val tokenCache = ConcurrentHashMap<String, ApplicationToken>()
    private val changeSubject = BehaviorSubject.createDefault(Unit)

    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Cache, AppFeature.User.Session)

    fun getAccount(): Account? {
        try {
            // Any exception is logged and gives null, the same result as having no account.
            val accounts = accountManager.getAccountsByType("net.serverdata.ringscape")
            return accounts.firstOrNull()
        } catch (e: Exception) {
            logger.logThrowable(e, null)
        }
        return null
    }

    private fun getTokenType(tokenSubType: String?): String? =
        tokenSubType?.let { "net.serverdata.ringscape.hostpilot.$it" }

    override fun getToken(tokenSubType: String?): ApplicationToken? {
        val account = getAccount() ?: return null
        val tokenType = getTokenType(tokenSubType) ?: return null

        // A cached token is returned without calling AccountManager. Otherwise the stored string
        // is peeked and parsed, and the result is cached only if parsing gives a token. A failing
        // peek or a JSONException both give null.
        return tokenCache[tokenType] ?: try {
            val tokenString = try {
                accountManager.peekAuthToken(account, tokenType)
            } catch (e: Exception) {
                null
            }
            LoginDataMapper.parseApplicationToken(tokenString)?.also { tokenCache[tokenType] = it }
        } catch (e: JSONException) {
            null
        }
    }

    override fun clear() {
        tokenCache.clear()
        // Only the memory cache is cleared; tokens saved on the account are read back by the next
        // getToken.
        changeSubject.onNext(Unit)
    }

    override fun removeToken(tokenSubType: String?) {
        val tokenType = getTokenType(tokenSubType) ?: return
        tokenCache.remove(tokenType)

        getAccount()?.let { account ->
            accountManager.setAuthToken(account, tokenType, null)
        }
        changeSubject.onNext(Unit)
    }

    override fun observeToken(
        tokenSubType: String
    ): ObservableDistinctUntilChanged<Optional<ApplicationToken>, Optional<ApplicationToken>> =
        ObservableDistinctUntilChanged(
            changeSubject.map { Optional.ofNullable(getToken(tokenSubType)) },
            Functions.identity(),
            ObjectHelper.equalsPredicate()
        )

    override fun invalidateToken(tokenSubType: String?) {
        getToken(tokenSubType)?.let { token ->
            token.invalid = true
            storeToken(token)
            changeSubject.onNext(Unit)
        }
    }

    override fun storeToken(token: ApplicationToken?) {
        val account = getAccount() ?: return
        val tokenType = getTokenType(token?.tokenType) ?: return

        if (token != null) {
            // The cache is updated and subscribers are signalled before the account write, so an
            // observer that re-reads gets this token from the cache.
            tokenCache[tokenType] = token
            changeSubject.onNext(Unit)
            accountManager.setAuthToken(
                account, tokenType, JSONObject().apply {
                    put("tokenType", token.tokenType)
                    put("accessToken", token.accessToken)
                    putOpt("refreshToken", token.refreshToken)
                    put("receivedDate", token.receivedDateSeconds)
                    put("ttl", token.ttlSeconds)
                    put("invalid", token.invalid)
                }.toString()
            )
        }
    }
}
