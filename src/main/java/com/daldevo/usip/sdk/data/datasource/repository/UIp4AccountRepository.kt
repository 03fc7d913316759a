/*
 * Manages one SIP account held in AccountStorage for an IPv4-only setup. updateAccount builds a
 * UAccount from stored account data and current settings. registerAccountAsync then creates that
 * account with registration timing, and stopRetryRegistration and resetRetryRegistration switch
 * the retry interval on the account's regConfig. Listeners for registration attempts are kept as
 * weak references in the holder returned by observeRegistrationAttempts, and each is given its
 * value. Registration only logs when storage holds no account, so updateAccount has to run first.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage
import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage
import com.daldevo.usip.sdk.domain.events.account.AccountEventHandler
import com.daldevo.usip.sdk.domain.events.account.AttemptsValueObserver
import com.daldevo.usip.sdk.domain.events.account.OutOfDialogEventHandler
import com.daldevo.usip.sdk.domain.events.call.CallEventHandler
import com.daldevo.usip.sdk.domain.model.UAccount
import com.daldevo.usip.sdk.domain.model.UAccountConfig
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.TransportIpVersion

import dagger.Lazy

import java.lang.ref.WeakReference

import org.pjsip.pjsua2.AccountInfo
import org.pjsip.pjsua2.AccountRegConfig

internal class UIp4AccountRepository(
    private val accountStorage: AccountStorage,
    private val sipConfigStorage: SipConfigStorage,
    private val audioConfigStorage: AudioConfigStorage,
    private val transportStorage: TransportStorage,
    private val accountEventHandler: Lazy<AccountEventHandler>,
    private val outOfDialogEventHandler: OutOfDialogEventHandler,
    private val callEventHandler: Lazy<CallEventHandler>,
    private val logger: SipLogger
) : AccountRepository {

    /**
     * Calling this always throws IllegalStateException through error().
     */
    override suspend fun loadAccount(expiresSec: Long) = error("Use UIpDualAccountRepository instead.")

    override fun registerAccountAsync(expiresSec: Long) {
        val feature = ULogType.SdkFeature.AccountRegistration
        val sipConfig = sipConfigStorage.observeRegistrationAttempts()
        // Set the attempts value to 3 and notify every observer still alive
        sipConfig.value = 3
        // A listener whose referent was collected returns null from get() and is skipped here, but
        // its entry stays in the list.
        sipConfig.observers.forEach { it.get()?.onValueChanged(sipConfig.value) }
        val account = accountStorage.account
        // An account that was already created is not created again. Instead, the else branch
        // builds a fresh UAccount from a copy of its config and creates that one.
        if (account != null && !account.wasCreated) {
            val config = account.config
            // These replace the 60-second values set in updateAccount: retries every 10 seconds,
            // and expiry is taken from the caller, e.g. 300.
            config.regRetryIntervalSec = 10
            config.regExpiresSec = expiresSec
            config.prepareConfig()
            account.create(config)
        } else if (account != null) {
            logger.verbose(
                feature,
                "Try to register account which is already was created. His reg state: ${account.info.useSwig(AccountInfo::delete) { regStatus }}. Let's register new one with same config."
            )
            val oldAccountConfig = account.config
            val config = UAccountConfig(
                authName = oldAccountConfig.authName,
                displayName = oldAccountConfig.displayName,
                password = oldAccountConfig.password,
                sipServer = oldAccountConfig.sipServer,
                sipServerPort = oldAccountConfig.sipServerPort,
                transport = oldAccountConfig.transport,
                ipVersion = oldAccountConfig.ipVersion,
                mediaQosType = oldAccountConfig.mediaQosType,
                isNackEnabled = oldAccountConfig.isNackEnabled,
                srtpPolicy = oldAccountConfig.srtpPolicy,
                regRetryIntervalSec = oldAccountConfig.regRetryIntervalSec,
                regExpiresSec = oldAccountConfig.regExpiresSec
            )
            val newAccount = UAccount(
                config = config,
                accountEventHandler = accountEventHandler.get(),
                outOfDialogEventHandler = outOfDialogEventHandler,
                callEventHandler = callEventHandler.get(),
                logger = logger
            )
            // The copy is stored before create, so later storage reads see the new instance rather
            // than the old one.
            accountStorage.setAccount(newAccount)
            val accountConfig = newAccount.config
            accountConfig.regRetryIntervalSec = 10
            accountConfig.regExpiresSec = expiresSec
            accountConfig.prepareConfig()
            newAccount.create(accountConfig)
        } else {
            logger.verbose(feature, "Try to register account without any account in the storage")
        }
    }

    override fun stopRetryRegistration() {
        val account = accountStorage.account
        val config = account?.config
        val regConfig = config?.regConfig
        // A zero interval counts as already stopped. A null regConfig gives null == 0L, which is
        // false, so it does not count as stopped.
        val alreadyStopped = regConfig?.useSwig(AccountRegConfig::delete) { retryIntervalSec } == 0L
        if (config == null || alreadyStopped) return
        config.regConfig?.useSwig(AccountRegConfig::delete) { retryIntervalSec = 0 }
        // The account is read again from storage, and modify applies the edited config to it.
        accountStorage.account?.modify(config)
    }

    override fun clear() {
        accountStorage.clear()
    }

    override fun registerListener(listener: AttemptsValueObserver) {
        val storage = sipConfigStorage.observeRegistrationAttempts()
        // Only a weak reference is stored, so registering does not keep the listener alive, and
        // the listener gets the current value at once.
        storage.observers.add(WeakReference(listener))
        listener.onValueChanged(storage.value)
    }

    override fun unregisterListener(observer: AttemptsValueObserver) {
        val storage = sipConfigStorage.observeRegistrationAttempts()
        val iterator = storage.observers.iterator()
        while (iterator.hasNext()) {
            // Matches by identity and removes every entry that refers to this observer, so
            // duplicates go too.
            if (iterator.next().get() === observer) {
                iterator.remove()
            }
        }
    }

    override fun release() {
        // Does nothing when storage holds no account.
        accountStorage.account?.setRegistration(true)
    }

    override fun updateAccount(data: UAccountData) {
        // Transport, QoS, NACK and SRTP are read from their storages at call time, so later
        // changes to them need another updateAccount. A null displayName becomes empty, and the IP
        // version is always V4.
        accountStorage.accountData = data
        val config = UAccountConfig(
            authName = data.authName,
            displayName = data.displayName.orEmpty(),
            password = data.password,
            sipServer = data.sipServer,
            sipServerPort = data.sipServerPort,
            transport = transportStorage.getTransportType(),
            ipVersion = TransportIpVersion.V4,
            mediaQosType = audioConfigStorage.getQosType(),
            isNackEnabled = sipConfigStorage.isNackEnabled(),
            srtpPolicy = audioConfigStorage.getSrtpPolicy(),
            regRetryIntervalSec = 60,
            regExpiresSec = 60,
        )
        val account = UAccount(
            config = config,
            accountEventHandler = accountEventHandler.get(),
            outOfDialogEventHandler = outOfDialogEventHandler,
            callEventHandler = callEventHandler.get(),
            logger = logger
        )
        // The new account replaces the stored one but is not created here; registerAccountAsync
        // does that.
        accountStorage.setAccount(account)
    }

    override fun resetRetryRegistration() {
        val feature = ULogType.SdkFeature.AccountRegistration
        logger.debug(feature, "resetRetryRegistration")
        val account = accountStorage.account
        val config = account?.config
        // This is null when there is no account, no config or no regConfig.
        val regRetryIntervalSecTmp = config?.regConfig?.useSwig(AccountRegConfig::delete) { retryIntervalSec }

        // This restores the configured interval when the live one differs. For example, after
        // stopRetryRegistration set it to 0 while config holds 10 from registerAccountAsync, 0 !=
        // 10, so it goes back to 10 and modify is applied.
        if (account != null && config != null && (regRetryIntervalSecTmp == null || regRetryIntervalSecTmp != config.regRetryIntervalSec)) {
            config.regConfig?.useSwig(AccountRegConfig::delete) { retryIntervalSec = config.regRetryIntervalSec }
            account.modify(config)
        }
    }
}
