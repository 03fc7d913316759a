/*
 * Runs logout cleanup on the calling thread as one ordered list of Function0 steps. Some steps are
 * LogoutStepInvoker entries chosen by kind, and the rest are LogoutCleanupStep wrappers around
 * calls into repositories, storages, caches and preferences reached through the ProfileInteractor.
 * Steps run in list order. An Exception from one step is logged to the session logger and the loop
 * goes on, so later steps still run.
 */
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

public final class LogoutCleanupRunnable implements Runnable {
    public final ProfileInteractor profileInteractor;

    public LogoutCleanupRunnable(ProfileInteractor profileInteractor) {
        this.profileInteractor = profileInteractor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Bound method references evaluate their receivers while the list is built, so most
        // getters run before any step, outside the try below. An exception from one of them
        // escapes run. The local files step is a lambda instead, so its getter runs inside its own
        // step, and blockingAwait makes that step wait until the clearing finishes before the next
        // step starts.
        Iterator it = CollectionsKt.listOf(new Function0[]{new LogoutStepInvoker(this.profileInteractor, 0), new LogoutCleanupStep(this.profileInteractor.getAgreementRepository()::resetAgreement), new LogoutCleanupStep(this.profileInteractor.getGlide()::clearDiskCache), new LogoutCleanupStep(this.profileInteractor.getImageLoaderDiskCache()::clearCache), new LogoutCleanupStep(() -> this.profileInteractor.getLocalFilesRepository().clearLocalFiles().blockingAwait()), new LogoutCleanupStep(this.profileInteractor.getContactRepository()::cleanUp), new LogoutCleanupStep(this.profileInteractor.getCallHistoryRepository()::cleanUp), new LogoutCleanupStep(this.profileInteractor.getVoicemailRepository()::resetState), new LogoutCleanupStep(this.profileInteractor.getEmergencySettingsRepository()::clearEmergencySettings), new LogoutCleanupStep(this.profileInteractor.getPresenceRepository()::resetCurrentPresence), new LogoutCleanupStep(this.profileInteractor.getGlobalStorage()::resetSettings), new LogoutCleanupStep(this.profileInteractor.getGlobalStorage()::clearSipAccountData), new LogoutCleanupStep(this.profileInteractor.getGlobalStorage()::clearMessagingAccountData), new LogoutCleanupStep(this.profileInteractor.getGlobalStorage()::resetContactsSyncStatus), new LogoutStepInvoker(this.profileInteractor, 1), new LogoutStepInvoker(this.profileInteractor, 2), new LogoutStepInvoker(this.profileInteractor, 3), new LogoutStepInvoker(this.profileInteractor, 4), new LogoutStepInvoker(this.profileInteractor, 5), new LogoutCleanupStep(this.profileInteractor.getCrashlyticsRepository()::clearUserInfo), new LogoutCleanupStep(this.profileInteractor.getSipSettingsStorage()::clearSipSettings), new LogoutCleanupStep(this.profileInteractor.getSipCallStatisticsRepository()::clear), new LogoutCleanupStep(this.profileInteractor.getDialogsPrefs()::clearDialogsState), new LogoutCleanupStep(this.profileInteractor.getConfigurationRepository()::clearUserAccountConfiguration), new LogoutCleanupStep(this.profileInteractor.getBlockedNumberRepository()::clearBlockedNumbers), new LogoutStepInvoker(this.profileInteractor, 6), new LogoutCleanupStep(this.profileInteractor.getLoggerRepository()::flushLogs), new LogoutCleanupStep(this.profileInteractor.getAboutRepository()::refresh), new LogoutCleanupStep(this.profileInteractor.getCallQualityFeedbackPrefs()::clear)}).iterator();
        while (it.hasNext()) {
            try {
                ((Function0) it.next()).invoke();
            } catch (Exception e) {
                this.profileInteractor.getSessionLogger().logThrowable(e, null);
            }
        }
    }
}
