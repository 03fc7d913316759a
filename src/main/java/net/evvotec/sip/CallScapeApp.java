/*
 * Starts the application process. onCreate builds the dependency graph and injects this object's
 * fields from it. It then sets up notification channels, logging, the theme, app state, account
 * access and crash reporting, in that order. The graph lives in the static appComponent, and the
 * static helpers below read from it, so calling any of them before onCreate has built it throws a
 * NullPointerException. The application also supplies WorkManager's configuration, a WorkerFactory
 * holding eleven delegates built from the same component. Static fields such as appLogger,
 * accountManager and logoutRequested are process-wide state with no synchronization.
 */
package net.evvotec.sip;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.FirebasePerformance;
import com.daldevo.devicedumper.DeviceDumper;
import com.daldevo.uanalytics.IAnalytics;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.di.application.AppComponent;
import net.evvotec.sip.di.application.ContextModule;
import net.evvotec.sip.di.application.DaggerAppComponent;
import net.evvotec.sip.di.application.RestApiModule;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.resources.AppResources;
import net.evvotec.sip.domain.analytics.call.CallSoundAnalyticsHelper;
import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationChannelsRepository;
import net.evvotec.sip.domain.repository.settings.theme.IThemeInteractor;
import net.evvotec.sip.ui.fragments.CallFragment;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.io.AudioStreamManager;
import net.evvotec.sip.utils.log.ILogWorkerObserver;
import net.evvotec.sip.utils.log.LoggerProvider;
import net.evvotec.sip.utils.log.PlatformLogger;
import net.evvotec.sip.utils.log.UncaughtExceptionLogger;
import net.evvotec.sip.workers.WorkerFactory;
import net.evvotec.sip.workers.delegates.AgentKeepAliveWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.CountryCodeChangeProcessingWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.FastReplyWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.FcmRegistrationIntentFactoryDelegate;
import net.evvotec.sip.workers.delegates.GetBlockedPhoneNumbersWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.LogsUploadWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.RefreshSipConfigWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.RefreshTokenWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.ResendMessagesWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.SendCallRatingWorkerFactoryDelegate;
import net.evvotec.sip.workers.delegates.SubscribePushTokenWorkerFactoryDelegate;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.log.logger.LogcatPlatformLogger;

import sdk.pendo.io.Pendo;

public class CallScapeApp extends Application implements Configuration.Provider {

    /**
     * Null until onCreate assigns it, and getAccount dereferences it directly, so account checks
     * must not run before that point.
     */
    public static AccountManager accountManager;
    /**
     * Set in onCreate from the installed package's versionName. It is "Unknown" when the package
     * lookup throws.
     */
    public static String appVersionName;
    /**
     * A static copy of the injected audioStreamManager, taken once in onCreate; replacing the
     * instance field later does not update it.
     */
    public static AudioStreamManager sharedAudioStreamManager;
    public static AppComponent appComponent;
    /**
     * -1 means no call index has been set. saveTransferredCallId copies current into saved, and both keep
     * their values until overwritten. Access is not synchronized.
     */
    public static final CallFragment.ICurrentCallStorage currentCallStorage = new CallFragment.ICurrentCallStorage() {
        private int current = -1;
        private int saved = -1;

        @Override
        public final void saveTransferredCallId() {
            this.saved = this.current;
        }

        @Override
        public final void setCurrentCallId(int value) {
            this.current = value;
        }

        @Override
        public final int getTransferredCallId() {
            return this.saved;
        }

        @Override
        public final int getCurrentCallId() {
            return this.current;
        }

        // No call bubble is shown, so it is never expanded.
        @Override
        public final boolean isBubbleExpanded() {
            return false;
        }
    };
    /**
     * After logout(true), isLoggedIn reports false even while the system account still exists;
     * logout(false) lifts the flag again.
     */
    public static boolean logoutRequested = false;
    /**
     * Stays null until onCreate creates it, which is why getAccount and logout test it before
     * logging.
     */
    public static Logger appLogger = null;
    /**
     * The running application, set first thing in onCreate.
     */
    public static CallScapeApp instance;

    @Inject
    public IAppConfigRepository appConfigRepository;

    @Inject
    public IAnalytics analytics;

    @Inject
    public IAppStateRepository appStateRepository;

    @Inject
    public AudioStreamManager audioStreamManager;

    @Inject
    public ICrashlyticsRepository crashlyticsRepository;

    @Inject
    public DeviceDumper deviceDumper;

    @Inject
    public LoggerConfigInteractor loggerConfigInteractor;

    @Inject
    public LoggerProvider loggerProvider;

    @Inject
    public ILogWorkerObserver logWorkerObserver;
    /**
     * Built in the constructor rather than injected, because LoggerFactory needs it in onCreate
     * before the graph exists.
     */
    public final PlatformLogger platformLogger;

    @Inject
    public INotificationChannelsRepository notificationChannelsRepository;

    @Inject
    public IThemeInteractor themeInteractor;

    @Inject
    public UncaughtExceptionLogger uncaughtExceptionLogger;

    /**
     * Returns the first account of this type, or null when there is none or the query throws
     * SecurityException. That exception is logged only if appLogger already exists.
     */
    public static Account getAccount() {
        try {
            Account[] accountsByType = accountManager.getAccountsByType("net.serverdata.ringscape");
            if (accountsByType.length > 0) {
                return accountsByType[0];
            }
        } catch (SecurityException e2) {
            Logger logger = appLogger;
            if (logger != null) {
                logger.logException(e2, null);
            }
        }
        return null;
    }

    /**
     * A new helper from the component on each call, so it needs onCreate to have built
     * appComponent.
     */
    public static CallSoundAnalyticsHelper callSoundAnalyticsHelper() {
        return appComponent.createCallSoundAnalyticsHelper();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static IGlobalStorage globalStorage() {
        return appComponent.getGlobalStorage();
    }

    public static UserSessionManager getUserSessionManager() {
        return appComponent.getUserSessionManager();
    }

    public static AppResources getAppResources() {
        return appComponent.getAppResources();
    }

    /** The number the dial pad fills in when call is pressed on an empty field. */
    public String getAccountNumber() {
        return appComponent.settings().getLastDialedNumber();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Runs an account query on every call. For example, logoutRequested false with one matching
     * account gives true; the same account with logoutRequested true gives false.
     */
    public static boolean isLoggedIn() {
        return !logoutRequested && getAccount() != null;
    }

    /**
     * Every call logs the flag at error level and stores it. Only a true flag also clears the
     * stored device id, silent mode data, about info, all global storage, the caller id and the
     * shortcuts, and hands the features-file and licenses tasks to subscribeAndDispose.
     */
    public static void logout(boolean requested) {
        Logger logger = appLogger;
        if (logger != null) {
            logger.e("[logoutRequest:" + requested + "]", null);
        }
        logoutRequested = requested;
        // A false argument only lifts the flag and leaves stored data untouched, so logout(false)
        // after logout(true) restores isLoggedIn only if the account still exists.
        if (requested) {
            appComponent.getGlobalStorage().clearGcmDeviceId();
            appComponent.getSilentModeStorage().cleanup();
            RxExtensions.subscribeAndDispose(appComponent.getGlobalStorage().createFeaturesFile());
            RxExtensions.subscribeAndDispose(appComponent.getGlobalStorage().loadLicenses());
            appComponent.getGlobalStorage().clearAboutInfo();
            appComponent.getGlobalStorage().clearAll();
            appComponent.getClientInstanceStorage().clearCallerId();
            appComponent.getAppStateRepository().onForeground();
            appComponent.getShortcutConfigurator().clearShortcuts();
        }
    }

    /**
     * Reads appComponent, so WorkManager must not request its configuration before onCreate has
     * built the component. The logging level 4 is android.util.Log.INFO. Each call builds a new
     * WorkerFactory and a new set of eleven delegates, each given either the user session manager
     * or the whole component.
     */
    @Override // androidx.work.Configuration.Provider
    public final Configuration getWorkManagerConfiguration() {
        this.appConfigRepository.getClass();
        Configuration.Builder builder = new Configuration.Builder();
        builder.setMinimumLoggingLevel(4);
        builder.setWorkerFactory(new WorkerFactory(Arrays.asList(new SubscribePushTokenWorkerFactoryDelegate(appComponent.getUserSessionManager(), appComponent.getGlobalStorage(), appComponent.getPushTokenRepository()), new RefreshTokenWorkerFactoryDelegate(appComponent.getUserSessionManager()), new RefreshSipConfigWorkerFactoryDelegate(appComponent.getUserSessionManager()), new ResendMessagesWorkerFactoryDelegate(appComponent.getUserSessionManager()), new FastReplyWorkerFactoryDelegate(appComponent.getUserSessionManager()), new SendCallRatingWorkerFactoryDelegate(appComponent.getUserSessionManager()), new FcmRegistrationIntentFactoryDelegate(appComponent), new GetBlockedPhoneNumbersWorkerFactoryDelegate(appComponent.getUserSessionManager()), new LogsUploadWorkerFactoryDelegate(appComponent), new CountryCodeChangeProcessingWorkerFactoryDelegate(appComponent.getUserSessionManager()), new AgentKeepAliveWorkerFactoryDelegate(appComponent.getUserSessionManager()))));
        return builder.build();
    }

    @Override // android.app.Application
    public final void onCreate() {
        PackageInfo packageInfo;
        // The framework's own onCreate runs before anything else here.
        super.onCreate();
        // The notifications resolve the app theme's colours through the application context.
        setTheme(getApplicationInfo().theme);
        instance = this;
        Pendo.setup(this, "YOUR_PENDO_APP_KEY", null, null);
        FirebaseApp.initializeApp(this);
        LoggerFactory.INSTANCE.initialize(getApplicationContext(), this.platformLogger);
        // The component has to be built and this object injected before the following steps, since
        // they all read injected fields and would otherwise throw NullPointerException.
        DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder();
        builder.contextModule = new ContextModule(this);
        builder.restApiModule = new RestApiModule();
        appComponent = builder.build();
        appComponent.injectCallScapeApp(this);
        sharedAudioStreamManager = this.audioStreamManager;
        this.notificationChannelsRepository.createChannels();
        // From this point appLogger is non-null, so the later calls in onCreate use it without a
        // check.
        appLogger = LoggerFactory.createLogger(AppSoftwareLevel.App.INSTANCE, AppFeature.Common.INSTANCE);
        // Skip log observers and crash handler when running under Robolectric
        if (!TextUtil.contentEquals(Build.FINGERPRINT, "robolectric")) {
            this.platformLogger.observeChanges(this.loggerProvider, this.loggerConfigInteractor);
            this.logWorkerObserver.observe();
            this.uncaughtExceptionLogger.install();
        }
        appLogger.log("[CallScapeApp.onCreate]");
        appLogger.i("[CallScapeApp.switchThemeToLastSync]", AppFeature.Theme.INSTANCE);
        this.themeInteractor.applyCurrentTheme();
        this.appStateRepository.init(this);
        // Only assigned here, so a getAccount call earlier in onCreate would dereference null.
        accountManager = AccountManager.get(this);
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e2) {
            appLogger.logException(e2, null);
            packageInfo = null;
        }
        // If the lookup succeeds but versionName itself is null, appVersionName becomes null
        // rather than "Unknown".
        appVersionName = packageInfo != null ? packageInfo.versionName : "Unknown";
        this.appConfigRepository.getClass();
        this.crashlyticsRepository.enableCollection();
        this.appConfigRepository.getClass();
        if (!TextUtil.contentEquals("pub", "pub")) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        }
        Logger logger = appLogger;
        // The device dump is logged at debug level. Any exception while building or serialising it
        // is logged instead, so a failing dump does not stop startup.
        try {
            logger.d(this.deviceDumper.toJson().toString(), AppFeature.User.Device.INSTANCE);
        } catch (Exception e3) {
            logger.logException(e3, AppFeature.User.Device.INSTANCE);
        }
    }

    /**
     * Runs before onCreate, when no dependency graph exists yet, so the platform logger is
     * assembled by hand with Logcat as its single sink.
     */
    public CallScapeApp() {
        PlatformLogger platformLogger = new PlatformLogger();
        platformLogger.loggers = CollectionsKt.listOf(LogcatPlatformLogger.INSTANCE);
        this.platformLogger = platformLogger;
    }
}
