package net.evvotec.sip.domain.interactors.profile;

import com.bumptech.glide.Glide;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.SipSettingsStorage;
import net.evvotec.sip.data.datasource.storages.preferences.DialogsPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ICallQualityFeedbackPrefs;
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository;
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository;
import net.evvotec.sip.domain.repository.about.IAboutRepository;
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository;
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository;
import net.evvotec.sip.domain.repository.logger.ILoggerRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;
import net.evvotec.sip.utils.cache.ImageLoaderDiskCache;
import net.evvotec.sipdata.utils.log.ILogger;

/**
 * Clears all per-user state after a confirmed logout. Each step is a Function0 invoked in turn
 * from one list.
 */
public final class LogoutCleanupRunnable implements Runnable {
    public final ProfileInteractor profileInteractor;

    public LogoutCleanupRunnable(ProfileInteractor profileInteractor) {
        this.profileInteractor = profileInteractor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Step 0 runs first: it records the logout and clears the logged-in flag before any store
        // is wiped. LogoutStepInvoker kinds 1–5 follow the global storage resets: credentials,
        // account preference, licenses, flag and analytics user id. kind 6 logs out the tele-agent
        // and contact center before logs are cleaned up. Method references carry their target and
        // name, so each step calls exactly one no-argument method.
        Iterator it = CollectionsKt.listOf(new Function0[]{new LogoutStepInvoker(this.profileInteractor, 0), new ProfileInteractor$logoutConfirmed$1$2(0, this.profileInteractor.agreementRepository, IAgreementRepository.class, "clearAgreementInfo", "clearAgreementInfo()V", 0), new ProfileInteractor$logoutConfirmed$1$3(0, this.profileInteractor.glide, Glide.class, "clearDiskCache", "clearDiskCache()V", 0), new ProfileInteractor$logoutConfirmed$1$4(0, this.profileInteractor.imageLoaderDiskCache, ImageLoaderDiskCache.class, "clearCache", "clearCache()V", 0), new ProfileInteractor$logoutConfirmed$1$5(0, this.profileInteractor.localFilesRepository, LocalFilesRepository.class, "clearAllAttachments", "clearAllAttachments()V", 0), new ProfileInteractor$logoutConfirmed$1$6(0, this.profileInteractor.secondaryContactRepository, IContactRepository.class, "cleanUp", "cleanUp()V", 0), new ProfileInteractor$logoutConfirmed$1$7(0, this.profileInteractor.callHistoryRepository, ICallHistoryRepository.class, "cleanUp", "cleanUp()V", 0), new ProfileInteractor$logoutConfirmed$1$8(0, this.profileInteractor.voicemailsRepository, IVoicemailsRepository.class, "cleanUp", "cleanUp()V", 0), new ProfileInteractor$logoutConfirmed$1$9(0, this.profileInteractor.emergencySettingsRepository, IEmergencySettingsRepository.class, "clearEmergencyServiceInfo", "clearEmergencyServiceInfo()V", 0), new ProfileInteractor$logoutConfirmed$1$10(0, this.profileInteractor.presenceRepository, IPresenceRepository.class, "resetUserPresence", "resetUserPresence()V", 0), new ProfileInteractor$logoutConfirmed$1$11(0, this.profileInteractor.globalStorage, IGlobalStorage.class, "clearSettings", "clearSettings()V", 0), new ProfileInteractor$logoutConfirmed$1$12(0, this.profileInteractor.globalStorage, IGlobalStorage.class, "clearSipConfiguration", "clearSipConfiguration()V", 0), new ProfileInteractor$logoutConfirmed$1$13(0, this.profileInteractor.globalStorage, IGlobalStorage.class, "clearMessagingConfiguration", "clearMessagingConfiguration()V", 0), new ProfileInteractor$logoutConfirmed$1$14(0, this.profileInteractor.globalStorage, IGlobalStorage.class, "resetMobileContactsSyncStatus", "resetMobileContactsSyncStatus()V", 0), new LogoutStepInvoker(this.profileInteractor, 1), new LogoutStepInvoker(this.profileInteractor, 2), new LogoutStepInvoker(this.profileInteractor, 3), new LogoutStepInvoker(this.profileInteractor, 4), new LogoutStepInvoker(this.profileInteractor, 5), new ProfileInteractor$logoutConfirmed$1$20(0, this.profileInteractor.crashlyticsRepository, ICrashlyticsRepository.class, "clearUserInfo", "clearUserInfo()V", 0), new ProfileInteractor$logoutConfirmed$1$21(0, this.profileInteractor.sipSettingsStorage, SipSettingsStorage.class, "clearSipSettings", "clearSipSettings()V", 0), new ProfileInteractor$logoutConfirmed$1$22(0, this.profileInteractor.sipCallStatisticsRepository, SipCallStatisticsRepository.class, "clear", "clear()V", 0), new ProfileInteractor$logoutConfirmed$1$23(0, this.profileInteractor.dialogsPrefs, DialogsPrefs.class, "clearDialogPrefs", "clearDialogPrefs()V", 0), new ProfileInteractor$logoutConfirmed$1$24(0, this.profileInteractor.configurationRepository, IConfigurationRepository.class, "clearUserAccountConfiguration", "clearUserAccountConfiguration()V", 0), new ProfileInteractor$logoutConfirmed$1$25(0, this.profileInteractor.blockedNumberRepository, IBlockedNumberRepository.class, "cleanUp", "cleanUp()V", 0), new LogoutStepInvoker(this.profileInteractor, 6), new ProfileInteractor$logoutConfirmed$1$27(0, this.profileInteractor.loggerRepository, ILoggerRepository.class, "cleanupLogsSync", "cleanupLogsSync()V", 0), new ProfileInteractor$logoutConfirmed$1$28(0, this.profileInteractor.aboutRepository, IAboutRepository.class, "clearAboutSettings", "clearAboutSettings()V", 0), new ProfileInteractor$logoutConfirmed$1$29(0, this.profileInteractor.callQualityFeedbackPrefs, ICallQualityFeedbackPrefs.class, "clear", "clear()V", 0)}).iterator();
        while (it.hasNext()) {
            // The try is inside the loop so one failing step is logged and the remaining steps
            // still run. Only Exception is caught: an Error stops every later step. The session
            // logger is fetched lazily on each failure.
            try {
                ((Function0) it.next()).invoke();
            } catch (Exception e) {
                ((ILogger) this.profileInteractor.sessionLogger.getValue()).logThrowable(e, null);
            }
        }
    }
}
