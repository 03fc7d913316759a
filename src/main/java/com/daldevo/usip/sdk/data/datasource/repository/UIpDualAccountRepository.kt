/*
 * Registers a SIP account from stored account data over IPv4 and, in one narrow failure case,
 * again over IPv6. loadAccount reads the stored data and passes it to tryRegisterAccount. That
 * method first tears down any existing account and transport, then calls tryRegister once per IP
 * version. Each attempt builds a fresh config and account, stores the account and registers it
 * with events switched off. The result goes to handleRegisterSuccess or handleRegisterFailure, and
 * both report to the client listener. Failure also deletes the account and closes the transport.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage
import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.events.account.AccountEventHandler
import com.daldevo.usip.sdk.domain.events.account.AttemptsValueObserver
import com.daldevo.usip.sdk.domain.events.account.OutOfDialogEventHandler
import com.daldevo.usip.sdk.domain.events.call.CallEventHandler
import com.daldevo.usip.sdk.domain.manager.TransportManager
import com.daldevo.usip.sdk.domain.model.UAccount
import com.daldevo.usip.sdk.domain.model.UAccountConfig
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.utils.ResponseResult
import com.daldevo.usip.sdk.utils.ResponseResultType
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.TransportIpVersion

/**
 * callEventHandler is a dagger.Lazy, so its instance is obtained with get() only when tryRegister
 * builds an account.
 */
class UIpDualAccountRepository(
    private val transportManager: TransportManager,
    private val accountStorage: AccountStorage,
    private val sipConfigStorage: SipConfigStorage,
    private val audioConfigStorage: AudioConfigStorage,
    private val transportStorage: TransportStorage,
    private val outOfDialogEventHandler: OutOfDialogEventHandler,
    private val accountEventHandler: AccountEventHandler,
    private val callEventHandler: dagger.Lazy<CallEventHandler>,
    private val clientListener: SipEventListenerSafeHolder,
    private val logger: SipLogger
) : AccountRepository {
    /**
     * Throws IllegalArgumentException when accountStorage holds no account data. Otherwise
     * expiresSec becomes the regExpiresSec of every registration attempt.
     */
    override suspend fun loadAccount(expiresSec: Long) {
        val accountData = accountStorage.accountData ?: run {
            throw IllegalArgumentException("We can not register account because account data is empty.")
        }

        logger.info(
            ULogType.SdkFeature.AccountRegistration,
            "Start account registration, account: ${accountData.authName}@${accountData.sipServer}:${accountData.sipServerPort}"
        )

        tryRegisterAccount(accountData, expiresSec)
    }

    override fun registerAccountAsync(expiresSec: Long) {
        error("Use UIp4AccountRepository instead.")
    }

    override fun stopRetryRegistration() {
        TODO("Don't use it")
    }

    /**
     * Clears the account event handler and the stored account. Unlike removeCurrentAccount, it
     * neither deletes the account nor closes the transport.
     */
    override fun clear() {
        accountEventHandler.clear()
        accountStorage.clear()
    }

    override fun registerListener(observer: AttemptsValueObserver) {
        TODO("Don't use it")
    }

    override fun unregisterListener(observer: AttemptsValueObserver) {
        TODO("Don't use it")
    }

    override fun release() { }

    /**
     * Only replaces the stored data; it takes effect the next time loadAccount reads it.
     */
    override fun updateAccount(data: UAccountData) {
        accountStorage.accountData = data
    }

    override fun resetRetryRegistration() {
        TODO("Don't use it")
    }

    /**
     * Deletes whichever of account and config is non-null, then clears storage and closes the
     * transport, so the next attempt starts with neither. Both arguments are null when no account
     * was stored before.
     */
    private suspend fun removeCurrentAccount(account: UAccount?, accountConfig: UAccountConfig?) {
        account?.delete()
        accountConfig?.delete()

        accountStorage.clear()
        transportManager.closeTransport()
    }

    private suspend fun handleRegisterFailure(
        account: UAccount,
        accountConfig: UAccountConfig,
        transportIpVersion: TransportIpVersion,
        result: ResponseResult
    ) {
        // The account is removed before the listener is called, so the storage is already cleared
        // and the transport closed when onRegisterFailure runs.
        logger.info(ULogType.SdkFeature.AccountRegistration, "Failed with IP${transportIpVersion} transport. Failed registration.")

        removeCurrentAccount(account, accountConfig)

        clientListener.onRegisterFailure(
            transportIpVersion,
            result.reason,
            result.code,
            result.sipMessage
        )
    }

    /**
     * Account events stay disabled until the onRegisterSuccess call has returned.
     */
    private fun handleRegisterSuccess(
        account: UAccount,
        transportIpVersion: TransportIpVersion,
        result: ResponseResult
    ) {
        logger.info(ULogType.SdkFeature.AccountRegistration, "Success IP${transportIpVersion} transport registration!")

        clientListener.onRegisterSuccess(
            transportIpVersion,
            result.reason,
            result.code,
            result.sipMessage
        )

        account.eventsEnabled = true
    }

    private suspend fun tryRegister(
        accountData: UAccountData,
        transportIpVersion: TransportIpVersion,
        timeout: Long
    ): Triple<UAccountConfig, UAccount, ResponseResult> {
        // The transport manager's IP version is set first, matching the ipVersion written into the
        // config below.
        transportManager.setIpVersion(transportIpVersion)

        // Transport, QoS, NACK and SRTP settings are read from storage on every call, so the IPv6
        // attempt reads them again rather than reusing the IPv4 values.
        val accountConfig = UAccountConfig(
            authName = accountData.authName,
            displayName = accountData.displayName.orEmpty(),
            password = accountData.password,
            sipServer = accountData.sipServer,
            sipServerPort = accountData.sipServerPort,
            transport = transportStorage.getTransportType(),
            ipVersion = transportIpVersion,
            mediaQosType = audioConfigStorage.getQosType(),
            isNackEnabled = sipConfigStorage.isNackEnabled(),
            srtpPolicy = audioConfigStorage.getSrtpPolicy(),
            regRetryIntervalSec = 0,
            regExpiresSec = timeout
        )

        val callEventHandler = callEventHandler.get()

        val account = UAccount(accountConfig, accountEventHandler, outOfDialogEventHandler, callEventHandler, logger)
        // The account is stored before registering, so a later loadAccount finds it through
        // accountStorage.account even if registration fails.
        accountStorage.setAccount(account)

        // Only handleRegisterSuccess switches events back on. A failed account is deleted while
        // its events are still off.
        account.eventsEnabled = false
        val pair = account.createAndRegister()

        return Triple(accountConfig, account, pair)
    }

    private suspend fun tryRegisterAccount(
        accountData: UAccountData,
        timeout: Long
    ) {
        logger.info(ULogType.SdkFeature.AccountRegistration, "Close old transport if exists, remove current account if exists.")
        val account = accountStorage.account
        removeCurrentAccount(
            account,
            accountConfig = account?.config
        )

        logger.info(ULogType.SdkFeature.AccountRegistration, "Trying IPv4 transport...")

        val (accountConfig, ipv4Account, ipv4Result) = tryRegister(
            accountData,
            transportIpVersion = TransportIpVersion.V4,
            timeout
        )

        // Any result type other than FAILURE is treated as success.
        if (ipv4Result.type != ResponseResultType.FAILURE) {
            handleRegisterSuccess(ipv4Account, transportIpVersion = TransportIpVersion.V4, result = ipv4Result)
            return
        }

        logger.info(ULogType.SdkFeature.AccountRegistration, "Failed with IPv4 transport. Removing IPv4 account and transport...")

        // Fall back to IPv6 only on a 503 without a SIP message
        if (ipv4Result.code != 503 || ipv4Result.sipMessage.isNotEmpty()) {
            // Example: a 503 with an empty sipMessage goes on to IPv6. A 503 carrying a SIP
            // message, or any other code such as 408, is reported here as an IPv4 failure, and
            // IPv6 is not tried.
            handleRegisterFailure(ipv4Account, accountConfig, transportIpVersion = TransportIpVersion.V4, result = ipv4Result)

            return
        }
        logger.info(ULogType.SdkFeature.AccountRegistration, "Trying IPv6 transport...")

        // handleRegisterFailure is skipped on this path, so the IPv4 account, config and transport
        // must be removed here before the next attempt.
        removeCurrentAccount(
            account = ipv4Account,
            accountConfig = accountConfig
        )

        val (ipv6AccountConfig, ipv6Account, ipv6Result) = tryRegister(
            accountData,
            transportIpVersion = TransportIpVersion.V6,
            timeout
        )

        if (ipv6Result.type != ResponseResultType.FAILURE) {
            handleRegisterSuccess(ipv6Account, transportIpVersion = TransportIpVersion.V6, result = ipv6Result)
            return
        }

        // On this path only the IPv6 result reaches the listener; the IPv4 503 is logged but never
        // reported.
        handleRegisterFailure(ipv6Account, ipv6AccountConfig, transportIpVersion = TransportIpVersion.V6, result = ipv6Result)
    }
}
