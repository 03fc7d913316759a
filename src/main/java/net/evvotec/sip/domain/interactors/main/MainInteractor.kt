/*
 * Coordinates the main screen's domain work by delegating to the injected repositories,
 * WorkManager and analytics. Most methods return a cold Completable, so nothing runs until a
 * caller subscribes. The exceptions are scheduleBlockedNumbersSync and startSync, which start
 * their work as soon as they are called. logUserServicesInfo waits for the current user id, then
 * takes one of two analytics paths depending on whether the session was entered by an org admin.
 * clearLocalData resets the settings, theme, instance id, session and network callbacks in a fixed
 * order.
 */
package net.evvotec.sip.domain.interactors.main

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.daldevo.uanalytics.IAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.sip.GetBlockedPhoneNumbersWorker
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.MainAnalyticsHelper
import net.evvotec.sip.domain.model.main.UserServicesInfo
import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager
import net.evvotec.sip.utils.rx.DefaultCompletableObserver
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

internal class MainInteractor(
    private val globalStorage: IGlobalStorage,
    private val remoteConfig: IRemoteConfig,
    @JvmField internal val accountRepository: IAccountRepository,
    private val contactRepository: IContactRepository,
    @JvmField internal val mobileContactsSyncManager: MobileContactsSyncManager,
    private val appAdministrationRepository: IAppAdministrationRepository,
    private val systemSettingsRepository: ISystemSettingsRepository,
    private val clientInstanceRepository: IClientInstanceRepository,
    private val userSessionManager: UserSessionManager,
    private val configurationRepository: IConfigurationRepository,
    private val crashlyticsRepository: ICrashlyticsRepository,
    private val createSmsJidUseCase: CreateSmsJidUseCase,
    private val analyticsHelper: MainAnalyticsHelper,
    @JvmField internal val analytics: IAnalytics,
    private val workManager: WorkManager,
    private val networkRepository: INetworkRepository,
    private val featuresRepository: IFeaturesRepository,
    private val themeRepository: IThemeRepository
) : IMainInteractor {
    @JvmField internal val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.Domain, AppFeature.User.Main)

    /**
     * Builds a one-time request that runs only while a network is connected, no earlier than 30
     * seconds after it is enqueued, with its result kept for at least one minute. The request is
     * enqueued under the worker's class name with REPLACE. Calling this again therefore cancels
     * any pending or running request of that name, and the 30 second delay starts over.
     */
    override fun scheduleBlockedNumbersSync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val syncBlockedNumbersJob = OneTimeWorkRequest
            .Builder(GetBlockedPhoneNumbersWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(30, TimeUnit.SECONDS)
            .keepResultsForAtLeast(1, TimeUnit.MINUTES)
            .build()

        workManager.enqueueUniqueWork(
            GetBlockedPhoneNumbersWorker::class.java.name,
            ExistingWorkPolicy.REPLACE,
            syncBlockedNumbersJob
        )
    }

    override fun getPendingScreenTag(): String? = globalStorage.takePendingScreenTag()

    /**
     * Runs the chain once the user id is known. Org-admin sessions log only the database size.
     * Other sessions log the user services info.
     */
    override fun logUserServicesInfo(): Completable = contactRepository
        .getCurrentUserDelegate()
        .getUserId()
        .flatMapCompletable {
            // The user id itself is ignored; getUserId only gates the chain, and an error from it
            // ends the chain. The org-admin flag is read at subscription time, not when the chain
            // is built.
            Single.fromCallable { globalStorage.isEnteredByOrgAdmin }
                .flatMapCompletable { enteredByOrgAdmin ->
                    if (enteredByOrgAdmin) {
                        // When the flag is already set, this branch completes without loading
                        // features.
                        if (analyticsHelper.wasDatabaseSizeLogged) {
                            Completable.complete()
                        } else {
                            featuresRepository
                                .loadFeatures()
                                .flatMapCompletable { features: List<String> ->
                                    Completable.fromAction {
                                        // Logs once per feature string, so an empty list logs
                                        // nothing. This branch has no error fallback, so a failure
                                        // in loadFeatures reaches the subscriber.
                                        features.forEach(analyticsHelper::logDatabaseSize)
                                    }
                                }
                        }
                    } else {
                        // Waits for both sources. If either fails, onErrorReturn records the error
                        // and substitutes UserServicesInfo.EMPTY, so the chain still completes and
                        // logs EMPTY's feature set.
                        Single.zip(
                            contactRepository.getCurrentUser(),
                            featuresRepository.loadFeatures()
                        ) { contact, features ->
                            val domain = contact.details?.email?.let {
                                // The domain is the first regex match in the email. A missing
                                // email or no match both give "".
                                analyticsHelper.domainRegex.find(it)?.value ?: ""
                            } ?: ""

                            // Starts from EMPTY, so every field not set here keeps EMPTY's value.
                            UserServicesInfo.EMPTY.copy(
                                userIdentity = contact.identity,
                                userJid = contact.jid,
                                userEmail = contact.details?.email ?: "",
                                userDomain = domain,
                                displayName = contact.displayName,
                                userFeatureSet = features
                            )
                        }
                            .onErrorReturn(::onLogUserServicesInfoError)
                            .flatMapCompletable { userServicesInfo ->
                                Completable.fromAction {
                                    // fromAction defers the call until subscription, and only the
                                    // feature set is passed on.
                                    analyticsHelper.logUserServicesInfo(userServicesInfo.userFeatureSet)
                                }
                            }
                    }
                }
        }

    /**
     * Subscribes immediately on the io scheduler, so the action runs in the background and the
     * method returns at once. Errors are handed to DefaultCompletableObserver with this class's
     * logger.
     */
    override fun startSync() = Completable
        .fromAction(SyncStartAction(this, 1))
        .subscribeOn(Rx3Schedulers.io)
        .subscribe(DefaultCompletableObserver(logger))

    /**
     * Does nothing when there is no account.
     */
    override fun stopSync() { accountRepository.getAccount()?.let(mobileContactsSyncManager::stopSync) }

    /**
     * defer re-runs the clears on every subscription, in this order. If one step throws, defer
     * emits that exception as an error and the later steps are skipped.
     */
    override fun clearLocalData(): Completable = Completable.defer {
        systemSettingsRepository.clear()
        themeRepository.clear()
        clientInstanceRepository.clearInstanceId()
        userSessionManager.clear()
        networkRepository.removeAllDefaultNetworkRequestCallbacks()
        Completable.complete()
    }

    /**
     * getUserAccountConfiguration is called when this method is called, but the Single is only
     * subscribed when the Completable is. The loaded value is discarded, and any error is passed
     * on.
     */
    override fun loadUserAccountConfiguration() = Completable.fromSingle(
        configurationRepository.getUserAccountConfiguration()
    )

    /**
     * The argument is the text before the first dot, "2" here. It would be "" if the string had no
     * dot.
     */
    override fun checkUpgradeRequired() = appAdministrationRepository
            .requestAdministration("2.54.0.175076053".substringBefore('.', ""))

    override fun getSmsChatJid(phoneNumber: String) = createSmsJidUseCase.createSmsJid(phoneNumber)

    /**
     * Records the error and returns EMPTY, which lets logUserServicesInfo complete instead of
     * failing.
     */
    private fun onLogUserServicesInfoError(throwable: Throwable): UserServicesInfo {
        crashlyticsRepository.recordException(throwable)
        return UserServicesInfo.EMPTY
    }
}
