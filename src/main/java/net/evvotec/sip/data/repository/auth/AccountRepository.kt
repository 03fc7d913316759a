/*
 * Wraps the Android AccountManager for one fixed account type: it looks up the first account of
 * that type, adds one explicitly, and derives the username and AccountInfo from it. storeToken
 * saves a token through tokenProvider and then returns whatever account exists at that moment.
 * signIn and fetchToken return deferred Singles, and their work is done by helper classes that
 * receive this repository. The nested callback turns an AccountManagerFuture result into a single
 * Boolean on a PublishSubject and then completes that subject.
 */
package net.evvotec.sip.data.repository.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.data.model.auth.ApplicationToken
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class AccountRepository(
    @JvmField val accountManager: AccountManager,
    @JvmField val tokenProvider: ITokenProvider,
    private val loginDataMapper: LoginDataMapper
) : IAccountInfoRepository, IAccountRepository {

    private val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.Authentication)

    /**
     * Single.defer calls the supplier again for each subscription, so nothing runs until someone
     * subscribes; the log line also fires at subscription time.
     */
    override fun signIn(activity: FragmentActivity) =
        Single.defer(AccountRemovalSupplier(this, activity))
            .doOnSubscribe {
                logger.logInfo("[AccountRepository.deleteCurrentAccount]", AppFeature.Authentication)
            } as SingleDoOnSubscribe<*>

    /**
     * Gives the first account of the fixed type, or null when there is none or when reading
     * accounts throws SecurityException; callers must handle null.
     */
    override fun getAccount(): Account? {
        logger.logInfo("[AccountRepository.getCurrentAccount]", AppFeature.Authentication)
        return try {
            val accounts = accountManager.getAccountsByType("net.serverdata.ringscape")
            logger.logInfo(
                "[AccountRepository.getCurrentAccount, accounts=${accounts.size}]",
                AppFeature.Authentication
            )
            // getAccountsByType returns an empty array when no account matches, so firstOrNull
            // yields null instead of throwing.
            accounts.firstOrNull()
        } catch (e: SecurityException) {
            logger.logThrowable(e, null)
            null
        }
    }

    /**
     * fromCallable runs the callable once per subscription on the IO scheduler; the callable gets
     * this repository, the token type and 0.
     */
    override fun fetchToken(tokenType: String) =
        Single.fromCallable(TokenOrScopeCallable(this, tokenType, 0))
            .subscribeOn(Rx3Schedulers.ioScheduler) as SingleSubscribeOn<*>

    /**
     * The stored timestamp is in whole seconds, truncated, e.g. 1_700_000_000_999 ms becomes
     * 1_700_000_000; ttlSeconds is copied as is.
     */
    override fun storeToken(token: Token): Account? {
        val applicationToken = ApplicationToken(
            token.tokenType,
            token.accessToken,
            token.refreshToken,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            token.ttlSeconds,
            false
        )
        tokenProvider.storeToken(applicationToken)
        // Storing a token does not create an account, so this returns null if no account was added
        // before.
        return getAccount()
    }

    /**
     * Falls back to an empty string both when there is no account and when the lookup throws.
     */
    override fun getUsername(): String {
        return try {
            getAccount()?.name.orEmpty()
        } catch (e: Exception) {
            logger.logThrowable(e, null)
            ""
        }
    }

    override fun addAccount(userName: String): Account? {
        logger.logInfo("[AccountRepository.createAccount]", AppFeature.Authentication)
        val account = Account(userName, "net.serverdata.ringscape")

        // addAccountExplicitly returns false when the account already exists or cannot be added,
        // so a duplicate name gives null rather than the existing account.
        return if (accountManager.addAccountExplicitly(account, null, null)) account
        else null
    }

    /**
     * The account is looked up twice, once here and once in getUsername; a null or blank type
     * throws IllegalStateException.
     */
    override fun getAccountInfo(): AccountInfo {
        val accountType = try {
            getAccount()?.type
        } catch (e: Exception) {
            logger.logThrowable(e, null)
            null
        }

        return if (accountType.isNullOrBlank()) {
            throw IllegalStateException("Required account type is not found or null")
        } else {
            AccountInfo(accountType, getUsername())
        }
    }

    /**
     * Emits true only if the future is done and the app-level account is still null, otherwise
     * false.
     */
    class AccountManagerCallbackImpl<T>(private val subject: PublishSubject<Boolean>) :
        AccountManagerCallback<T> {

        private val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.Authentication)

        override fun run(future: AccountManagerFuture<T>?) {
            logger.logMessage("[AccountManagerCallbackImpl.run]")
            try {
                if (future?.isDone == true && CallScapeApp.getAccount() == null) {
                    subject.onNext(true)
                } else {
                    subject.onNext(false)
                }
            } finally {
                // The finally block completes the subject even when the check throws, so
                // subscribers always get a terminal event; late PublishSubject subscribers see
                // only completion.
                subject.onComplete()
            }
        }
    }
}
