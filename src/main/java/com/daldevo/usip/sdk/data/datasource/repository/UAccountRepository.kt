/*
 * Builds, stores and registers the one SIP account that AccountStorage returns. createAccount only
 * wraps the caller's details in a UAccount, with SRTP disabled and 60-second retry and timeout
 * defaults, and saves it. registerAccount later fetches that account, swaps in a fresh copy if it
 * was already created, and has configureAccount turn the config into pjsua2 settings before
 * calling create. The other methods adjust the stored account: its SRTP policy, its registration
 * switch, and the regConfig retry interval, which moves between 0 and the config's own value
 * through modify. Observers are passed on to the registration observable held by SipConfigStorage.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage
import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.events.account.AccountEventHandler
import com.daldevo.usip.sdk.domain.events.call.CallEventHandler
import com.daldevo.usip.sdk.domain.model.UAccount
import com.daldevo.usip.sdk.domain.model.UAccountConfig
import com.daldevo.usip.sdk.domain.transport.SrtpPolicyType
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType

import dagger.Lazy

import registration.AccountRegistrationObserver

import org.pjsip.pjsua2.AuthCredInfo

/**
 * The event handlers come in as dagger Lazy, so they are resolved on the first get(), when a
 * UAccount is first built.
 */
internal class UAccountRepository(
    private val accountStorage: AccountStorage,
    private val sipConfigStorage: SipConfigStorage,
    private val accountEventHandler: Lazy<AccountEventHandler>,
    private val callEventHandler: Lazy<CallEventHandler>,
    private val logger: SipLogger,
) : AccountRepository {

    override fun createAccount(
        authName: String,
        displayName: String,
        password: String,
        sipServer: String,
        sipServerPort: String,
        transportType: UTransportType,
        qosType: UQosType,
    ) {
        // Nothing is registered here: the account is only built and saved, and only
        // registerAccount leads to configureAccount and create.
        val account = UAccount(
            config = UAccountConfig(
                authName,
                displayName,
                password,
                sipServer,
                sipServerPort,
                transportType,
                qosType,
                SrtpPolicyType.DISABLED,
                DEFAULT_RETRY_INTERVAL_SEC,
                DEFAULT_TIMEOUT_INTERVAL_SEC,
            ),
            accountEventHandler = accountEventHandler.get(),
            callEventHandler = callEventHandler.get(),
            logger = logger,
        )
        accountStorage.saveAccount(account)
    }

    override fun addObserver(observer: AccountRegistrationObserver) {
        sipConfigStorage.registrationObservable().addObserver(observer)
    }

    override fun removeObserver(observer: AccountRegistrationObserver) {
        sipConfigStorage.registrationObservable().removeObserver(observer)
    }

    override fun registerAccount(destroyReceiverId: Long, sipConfigId: Int, retryIntervalSec : Long) {
        // The config id is set on the observable before any check, so it is set even when storage
        // holds no account.
        sipConfigStorage.registrationObservable().setSipConfigId(sipConfigId)
        val account = accountStorage.getAccount()
        if (account != null && !account.isCreated) {
            configureAccount(account, retryIntervalSec, destroyReceiverId)
        } else {
            if (account != null) {
                logger.logError(
                    ULogType.SdkFeature.AccountRegistration,
                    "Try to register account which is already was created." +
                        " His reg state: ${account.info.regStatus}." +
                        " Let's register new one with same config.",
                )
                // An account that is already created is not reused. Its config fields are copied
                // into a new UAccount, which replaces it in storage, so create runs on a fresh
                // object.
                val config = account.config
                val newAccount = UAccount(
                    config = UAccountConfig(
                        authName = config.authName,
                        displayName = config.displayName,
                        password = config.password,
                        sipServer = config.sipServer,
                        sipServerPort = config.sipServerPort,
                        transport = config.transport,
                        qosType = config.qosType,
                        srtpPolicy = config.srtpPolicy,
                        retryIntervalSec = config.retryIntervalSec,
                        timeoutSec = config.timeoutSec,
                    ),
                    accountEventHandler = accountEventHandler.get(),
                    callEventHandler = callEventHandler.get(),
                    logger = logger,
                )
                accountStorage.saveAccount(newAccount)
                // The retryIntervalSec and destroyReceiverId passed in here overwrite the copied
                // retry and timeout values inside configureAccount.
                configureAccount(newAccount, retryIntervalSec, destroyReceiverId)
            } else {
                logger.logError(
                    ULogType.SdkFeature.AccountRegistration,
                    "Try to register account without any account in the storage",
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_RETRY_INTERVAL_SEC = 60L
        private const val DEFAULT_TIMEOUT_INTERVAL_SEC = 60L

        /**
         * Writes retryIntervalSec into the config and uses destroyReceiverId as timeoutSec,
         * replacing whatever createAccount set. It then derives every pjsua2 field from the config
         * and calls create last, so create sees all of them.
         */
        fun configureAccount(account: UAccount, retryIntervalSec : Long, destroyReceiverId: Long) {
            val accountConfig = account.config
            accountConfig.retryIntervalSec = retryIntervalSec
            accountConfig.timeoutSec = destroyReceiverId
            val accountName =
                accountConfig.authName
            val serverUri =
                accountConfig.sipServer
            var id = "sip:$accountName@$serverUri"
            val proxyInfo =
                accountConfig.sipServerPort
            val accProxyUri =
                if (proxyInfo.isBlank()) "" else ":$proxyInfo"
            val fullURI = "$serverUri$accProxyUri"
            val sipServerUri =
                "sip:$fullURI;transport=${accountConfig.transport.protocolName}"
            // Only TLS and TCP get an outbound proxy, built from the same host and port plus
            // ;hide. Any other transport adds no proxy.
            if (accountConfig.transport == UTransportType.TLS || accountConfig.transport == UTransportType.TCP) {
                accountConfig.sipConfig.proxies.add(
                    "sip:$fullURI;hide;transport=${accountConfig.transport.protocolName}"
                )
            }
            // The SRTP settings come from srtpPolicy at this point, so a setSrtpPolicy call only
            // takes effect if it comes before registerAccount.
            accountConfig.mediaConfig.srtpUse = accountConfig.srtpPolicy.srtpUse
            accountConfig.mediaConfig.srtpSecureSignaling = accountConfig.srtpPolicy.srtpSecureSignaling
            val uriBuilder = StringBuffer()
            val displayName =
                accountConfig.displayName
            // The display name is quoted and put in front only when it is not blank. For example,
            // name D, user u and host h give "D" <sip:u@h>, and a blank name gives <sip:u@h>; the
            // port never appears in the id URI.
            if (!displayName.isBlank()) uriBuilder.append("\"$displayName\" ")
            id = uriBuilder.append("<$id>").toString()
            accountConfig.idUri = id
            accountConfig.regConfig.registrarUri = sipServerUri
            // In pjsua2, realm "*" matches any realm the server challenges with, and data type 0
            // marks the password as plain text.
            val cred = AuthCredInfo(
                "Digest",
                "*",
                accountConfig.authName,
                0,
                accountConfig.password,
            )
            val cred_vector = accountConfig.sipConfig.authCreds
            // Clearing before adding leaves exactly one credential, even if this config went
            // through configureAccount before.
            cred_vector.clear()
            cred_vector.add(cred)
            // regConfig gets its own copy of the retry interval. disableRetryInterval and
            // resetRetryRegistration later compare this copy with config.retryIntervalSec.
            accountConfig.regConfig.retryIntervalSec = accountConfig.retryIntervalSec
            accountConfig.regConfig.timeoutSec = accountConfig.timeoutSec
            accountConfig.mediaConfig.transportConfig.qosType = accountConfig.qosType.priority
            account.create(accountConfig)
        }
    }

    override fun setSrtpPolicy(srtpPolicyType: SrtpPolicyType) {
        // This only changes the stored config, and the call does nothing when no account is
        // stored.
        accountStorage.getAccount()?.config?.srtpPolicy = srtpPolicyType
    }

    override fun register() {
        // When no account is stored, this does nothing.
        accountStorage.getAccount()?.setRegistration(true)
    }

    override fun getAccount(): UAccount? = accountStorage.getAccount()

    override fun clear() {
        accountStorage.clear()
    }

    override fun disableRetryInterval() {
        accountStorage.getAccount()?.let {
            // Because let is inline, this return exits disableRetryInterval itself.
            val accCfg = it.config ?: return

            // If retries are already off, the call skips modify rather than pushing an unchanged
            // config.
            if (accCfg.regConfig?.retryIntervalSec == 0L) return

            // Only regConfig is set to 0. config.retryIntervalSec keeps its value, for example 60,
            // so resetRetryRegistration can restore it.
            accCfg.regConfig?.retryIntervalSec = 0
            accountStorage.getAccount()?.modify(accCfg)
        }
    }

    override fun resetRetryRegistration() {
        logger.logDebug(ULogType.SdkFeature.AccountRegistration, "resetRetryRegistration")
        val account = accountStorage.getAccount()
        val accCfg = account?.config
        if (account == null || accCfg == null) return

        // For example, after disableRetryInterval regConfig holds 0 while the config holds 60, so
        // the values differ: regConfig is set back to 60 and modify is called. If they already
        // match, nothing is sent.
        if (accCfg.regConfig?.retryIntervalSec == accCfg.retryIntervalSec) return

        accCfg.regConfig?.retryIntervalSec = accCfg.retryIntervalSec
        account.modify(accCfg)
    }
}
