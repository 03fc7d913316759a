/*
 * Answers questions about the signed-in user by passing each call to an injected repository or
 * storage, and runs logout through reset. The Dagger scope annotation ties one instance to the
 * profile component. reset does its main-thread work first and then hands the instance to a
 * background cleanup runnable. isCallThroughAvailable chains a feature-flag check with a
 * phone-number lookup, and it writes that number to callingNetworkStorage as a side effect.
 */
package net.evvotec.sip.domain.interactors.profile

import android.content.Context

import com.bumptech.glide.Glide
import com.daldevo.uanalytics.IAnalytics

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.SipSettingsStorage
import net.evvotec.sip.data.datasource.storages.preferences.DialogsPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ICallQualityFeedbackPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository
import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository
import net.evvotec.sip.di.application.user.profile.ProfileScope
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper
import net.evvotec.sip.domain.interactors.features.FeatureCheckerInteractor
import net.evvotec.sip.domain.repository.about.IAboutRepository
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository
import net.evvotec.sip.domain.repository.logger.ILoggerRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentRepository
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
import net.evvotec.sip.utils.cache.ImageLoaderDiskCache
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * All dependencies are public vals, so any object holding this instance can reach them, as the
 * cleanup runnable scheduled in reset does.
 */
@ProfileScope
class ProfileInteractor @Inject constructor(
    val context: Context,
    val mContactRepository: IContactRepository,
    val contactRepository: IContactRepository,
    val callHistoryRepository: ICallHistoryRepository,
    val voicemailRepository: IVoicemailsRepository,
    val agreementRepository: IAgreementRepository,
    val emergencySettingsRepository: IEmergencySettingsRepository,
    val presenceRepository: IPresenceRepository,
    val globalStorage: IGlobalStorage,
    val crashlyticsRepository: ICrashlyticsRepository,
    val sipSettingsStorage: SipSettingsStorage,
    val sipCallStatisticsRepository: SipCallStatisticsRepository,
    val localFilesRepository: LocalFilesRepository,
    val analytics: IAnalytics,
    val glide: Glide,
    val imageLoaderDiskCache: ImageLoaderDiskCache,
    val dialogsPrefs: DialogsPrefs,
    val configurationRepository: IConfigurationRepository,
    val blockedNumberRepository: IBlockedNumberRepository,
    val logoutAnalyticsHelper: LogoutAnalyticsHelper,
    val silentModeRepository: ISilentModeRepository,
    val loginPrefs: ILoginPrefs,
    val featureCheckerInteractor: FeatureCheckerInteractor,
    val callingNetworkStorage: ICallingNetworkStorage,
    val teleAgentRepository: ITeleAgentRepository,
    val contactCenterRepository: IContactCenterRepository,
    val loggerRepository: ILoggerRepository,
    val aboutRepository: IAboutRepository,
    val callQualityFeedbackPrefs: ICallQualityFeedbackPrefs
) : IProfileInteractor {

    /**
     * The lazy delegate builds the logger on first access, tagged with the repository level and
     * the user-session feature.
     */
    val sessionLogger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Session)

    /**
     * Returns the current user's id from the repository's current-user delegate, not a separately
     * stored name.
     */
    override fun getDisplayName(): String? = mContactRepository.getCurrentUserDelegate().currentUserId

    /**
     * Maps straight to the silent-mode "active" state, so this result and isEnabled can differ.
     */
    override fun isAvailable(): Boolean = silentModeRepository.isSilentModeActive()

    override fun isEnabled(): Boolean = silentModeRepository.isSilentModeOn()

    override fun getDeviceId(): String? = globalStorage.getDeviceId()

    /**
     * Logout runs first, with true as its argument, and only then are caches and stored data
     * cleared.
     */
    override fun reset() {
        CallScapeApp.logout(true)
        // Glide requires clearMemory to be called on the main thread, so it runs here rather than
        // in the background runnable.
        glide.clearMemory()
        // The remaining user data is cleared off the main thread
        Rx3Schedulers.io().scheduleDirect(LogoutCleanupRunnable(this))
    }

    /**
     * Loading is left to the contact repository's current-user call, and its result is returned
     * unchanged.
     */
    override fun loadProfile() = mContactRepository.getCurrentUser()

    override fun isCallThroughAvailable(): Single<Boolean> {
        // The flag is looked up by its exact key string, so renaming the key on the server turns
        // this off without any error.
        return featureCheckerInteractor.featuresRepository.isFeatureEnabled("features.voice.callThroughForAndroid")
            .flatMap { hasVoiceCallThroughFeature ->
                if (hasVoiceCallThroughFeature) {
                    // The number is fetched only when the flag is on. Any error in either Single
                    // reaches the subscriber instead of becoming false.
                    mContactRepository.getUserDIDPhoneNumber().map { userDIDNumber ->
                        callingNetworkStorage.setUserDidNumber(userDIDNumber)
                        // The number is stored even when it is empty. For example, "" is saved and
                        // the result is false, while a non-empty number gives true.
                        userDIDNumber.isNotEmpty()
                    }
                } else {
                    // With the flag off, no lookup is made and the stored number is left
                    // unchanged.
                    Single.just(false)
                }
            }
    }
}
