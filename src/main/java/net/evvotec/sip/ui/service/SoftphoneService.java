/*
 * Runs the softphone as a foreground service and connects the Android service lifecycle, start
 * intents and bound clients to an ISoftphoneInteractor. onCreate stops at once unless a user
 * session is active. Otherwise it injects dependencies through a SoftphoneModule subcomponent,
 * takes CPU and Wi-Fi locks, and registers this object with the interactor for both callback
 * roles. onStartCommand turns each action string into one interactor call. The SIP callbacks for
 * call states, call lists, quality statistics and errors are passed on to a shared set of
 * ISoftphoneServiceCallback listeners, with every access locked on that set. Bound clients use
 * SoftphoneServiceBinder, whose methods do nothing when injection did not run, and onDestroy
 * releases subscriptions, interactor and locks.
 */
package net.evvotec.sip.ui.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import net.serverdata.ringscape.R;
import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.data.datasource.storages.ICallHistoryStorage;
import net.evvotec.sip.data.datasource.storages.ILoggerStorage;
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper;
import net.evvotec.sip.data.repository.logger.CacheFilesFilter;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule;
import net.evvotec.sip.domain.interactors.call.ICallRatingInteractor;
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceBinder;
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback;
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneInteractor;
import net.evvotec.sip.domain.model.call.CallCreationInfo;
import net.evvotec.sip.domain.model.call.CallInfo;
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper;
import net.evvotec.sip.domain.model.sip.CallStats;
import net.evvotec.sip.domain.model.softphone.ConnectionState;
import net.evvotec.sip.domain.model.softphone.SipConnectionState;
import net.evvotec.sip.domain.model.voicemail.VoicemailNotificationContent;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.usecase.impl.CallbackLogger;
import net.evvotec.sip.service.CallQuality;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.service.CallStatistics;
import net.evvotec.sip.service.WakeLockAnalyticsHelper;
import net.evvotec.sip.service.WakeLockManager;
import net.evvotec.sip.sip.SipManager;
import net.evvotec.sip.ui.component.util.ContextUtils;
import net.evvotec.sip.utils.CallSoundManager;
import net.evvotec.sip.utils.extensions.ContextExtensions;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.extensions.RxExtensionsKt;
import net.evvotec.sip.utils.io.IFilesUtil;
import net.evvotec.sip.utils.rx.DefaultCompletableObserver;
import net.evvotec.sip.utils.rx.RxServiceBinder;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import io.reactivex.rxjava3.core.Observable;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Service that manages SIP connection.
 */
public class SoftphoneService extends BaseForegroundService implements SipManager.ICallback, ISoftphoneInteractor.IServiceCallback, AudioManager.OnAudioFocusChangeListener {

    /**
     * Connection status reported for any state other than CONNECTED, and the value
     * getConnectionStatus falls back to without an interactor.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Listeners added and removed through the binder. Every read and write in this class locks on
     * the set itself. Because it is a HashSet, registering the same listener twice keeps a single
     * entry.
     */
    public final HashSet<ISoftphoneServiceCallback> callbacks = new HashSet<>();
    /**
     * Returned by every onBind call, so all bound clients share one binder instance.
     */
    @NonNull
    public final SoftphoneServiceBinder binder = new SoftphoneServiceBinder();
    @NonNull
    public final ILogger logger = LoggerFactory.INSTANCE.getLogger(this, AppSoftwareLevel.Service.INSTANCE, AppFeature.User.Calls.INSTANCE);

    /**
     * Set after the pause broadcast is sent and cleared once no counted calls remain, so music is
     * paused at most once while calls are present.
     */
    public boolean isMusicPaused;

    /**
     * Stays null when onCreate returns early because no session is active, since injection then
     * never runs. The binder and onStartCommand test it before use.
     */
    @Inject
    @Nullable
    public ISoftphoneInteractor softphoneInteractor;
    @Inject
    public INotificationsRepository notificationsRepository;
    @Inject
    public ICallHistoryStorage callHistoryStorage;
    @Inject
    public IContactRepository contactRepository;
    @Inject
    public CallsDataMapper callsDataMapper;
    @Inject
    public IFilesUtil filesUtil;
    @Inject
    public ILoggerStorage loggerStorage;
    @Inject
    public ICallRatingInteractor callRatingInteractor;
    @Inject
    public ICallHistoryRepository callHistoryRepository;
    @Inject
    public WakeLockAnalyticsHelper wakeLockAnalyticsHelper;

    /**
     * Replaced only when the previous query is inactive, and cleared in onCallStateChanged. All
     * three subscriptions are unsubscribed in onDestroy.
     */
    @Nullable
    public Subscription missedCallsSubscription;
    @Nullable
    public Subscription voicemailSubscription;
    public Subscription currentUserSubscription;

    /**
     * Created in onCreate only after injection has supplied wakeLockAnalyticsHelper. It stays null
     * when the session check fails, which is why onDestroy tests it.
     */
    public WakeLockManager wakeLockManager;

    /**
     * Creates an intent for the register action.
     *
     * @return The register intent.
     */
    public static Intent getRegisterIntent() {
        // Uses the application-wide context from CallScapeApp, so callers need no Context.
        // onStartCommand matches this action and sets the session timeout to 0.
        Intent intent = new Intent(CallScapeApp.instance.getContext(), SoftphoneService.class);
        intent.setAction("net.evvotec.sip.service.ACTION_REGISTER");
        return intent;
    }

    /**
     * Creates an intent that restarts the service.
     *
     * @param clearSettings Should clear settings.
     * @param dropCalls     Should drop all active calls.
     * @return The restart intent.
     */
    public static Intent getRestartIntent(boolean clearSettings, boolean dropCalls) {
        // onStartCommand reads both extras back with a default of false, so an intent without them
        // restarts without clearing or dropping.
        Intent intent = new Intent(CallScapeApp.instance.getContext(), SoftphoneService.class);
        intent.setAction("net.evvotec.sip.service.ACTION_RESTART");
        intent.putExtra("net.evvotec.sip.service.EXTRA_CLEAR_SETTINGS", clearSettings);
        intent.putExtra("net.evvotec.sip.service.EXTRA_DROP_CALLS", dropCalls);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.trace(null);
        return binder;
    }

    @Override
    public void onCreate() {
        // Without an active session the service stops before injection, leaving every @Inject
        // field and wakeLockManager null.
        logger.trace(null);
        super.onCreate();

        UserSessionManager userSessionManager = CallScapeApp.getUserSessionManager();
        if (!userSessionManager.isSessionActive()) {
            logger.log("Session ended. Perform stop service", null);
            stopServiceAction();
            return;
        }

        // Must run before WakeLockManager is built, because it fills wakeLockAnalyticsHelper, and
        // before registerCallbacks, because softphoneInteractor is null until then.
        userSessionManager.getUserComponent().plus(new SoftphoneModule()).inject(this);

        wakeLockManager = new WakeLockManager(this, wakeLockAnalyticsHelper);
        // Each lock change runs under the manager's monitor, the same monitor onDestroy uses to
        // release them.
        synchronized (wakeLockManager) {
            wakeLockManager.getLogger().trace(null);
            wakeLockManager.acquireCpu();
        }
        synchronized (wakeLockManager) {
            wakeLockManager.getLogger().trace(null);
            // The Wi-Fi lock is created only once and set to non-reference-counted, so one release
            // frees it however often it was acquired. The isHeld check skips a redundant acquire.
            if (wakeLockManager.wifiLock == null) {
                wakeLockManager.wifiLock = ((WifiManager) wakeLockManager.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                        .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "com.example.appnet.whitelabel.sip.SoftphoneService:WakeLock");
                wakeLockManager.wifiLock.setReferenceCounted(false);
            }
            if (!wakeLockManager.wifiLock.isHeld()) {
                wakeLockManager.wifiLock.acquire();
            }
        }
        // Passes this object as both callbacks. Events can reach the overridden methods only after
        // this call.
        softphoneInteractor.registerCallbacks(this, this);
    }

    @Override
    public void onDestroy() {
        logger.trace(null);
        super.onDestroy();
        // Subscriptions are dropped first so that no queued result reaches the service after its
        // interactor is released.
        RxExtensions.unsubscribe(currentUserSubscription);
        RxExtensions.unsubscribe(voicemailSubscription);
        RxExtensions.unsubscribe(missedCallsSubscription);
        // The null checks cover the early-return path of onCreate, where nothing was injected or
        // created.
        if (softphoneInteractor != null) {
            softphoneInteractor.release();
        }
        if (wakeLockManager != null) {
            synchronized (wakeLockManager) {
                wakeLockManager.getLogger().trace(null);
                WifiManager.WifiLock wifiLock = wakeLockManager.wifiLock;
                // Releases the Wi-Fi lock only while it is held. The CPU lock is then released in
                // a separate synchronized block.
                if (wifiLock != null && wifiLock.isHeld()) {
                    wakeLockManager.wifiLock.release();
                }
            }
            synchronized (wakeLockManager) {
                wakeLockManager.getLogger().trace(null);
                wakeLockManager.releaseCpu();
            }
        }
        if (softphoneInteractor != null) {
            // Deletes the files in the logs directory that CacheFilesFilter accepts. This is
            // skipped without injection, because filesUtil would be null too. Errors go to
            // DefaultCompletableObserver, which is given the service logger.
            filesUtil.deleteFiltered(filesUtil.getLogsDir(), (dir, name) -> CacheFilesFilter.INSTANCE.isAcceptable(name)).subscribe(new DefaultCompletableObserver(logger));
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Foreground promotion comes first on every start command, even when the service then
        // stops because it has no interactor.
        delegate.startForeground();
        // No interactor means no session was active in onCreate, so the service stops and asks not
        // to be recreated.
        if (softphoneInteractor == null) {
            stopServiceAction();
            return START_NOT_STICKY;
        }
        if (intent != null) {
            String action = intent.getAction();
            logger.log(String.format("[action:%s]", action), null);
            if (action != null) {
                switch (action) {
                    case "net.evvotec.sip.service.ACTION_REGISTER":
                        // REGISTER clears the session timeout to 0, while WAKE_UP further down
                        // sets it to 8000 ms.
                        softphoneInteractor.setSessionTimeout(0L);
                        break;
                    case "net.evvotec.sip.service.ACTION_RESTART":
                        // The leading 0 is passed unchanged to the interactor, together with the
                        // two boolean extras.
                        softphoneInteractor.restart(0, intent.getBooleanExtra("net.evvotec.sip.service.EXTRA_CLEAR_SETTINGS", false), intent.getBooleanExtra("net.evvotec.sip.service.EXTRA_DROP_CALLS", false));
                        break;
                    case "net.evvotec.sip.service.ACTION_WAKE_UP":
                        softphoneInteractor.setSessionTimeout(8000L);
                        break;
                    // Releases the interactor before stopping and returns at once, skipping the
                    // shared return below.
                    case "net.evvotec.sip.service.ACTION_UNREGISTER_AND_STOP_SERVICE":
                        softphoneInteractor.release();
                        stopServiceAction();
                        return START_NOT_STICKY;
                    case "net.evvotec.sip.service.ACTION_NEW_VOICE_MAIL":
                        // A missing parcelable is logged under the voicemail feature and the
                        // action is ignored. Otherwise the content is mapped by VoicemailMapper,
                        // observed on the main thread and handled by ServiceActionHandler cases 4
                        // and 5.
                        final VoicemailNotificationContent notificationContent = intent.getExtras().getParcelable("net.evvotec.sip.service.EXTRA_VOICE_MAIL_NOTIFICATION_CONTENT");
                        if (notificationContent == null) {
                            logger.log("Voicemail notification content is null", AppFeature.User.Calls.VoiceMail.INSTANCE);
                            break;
                        }
                        voicemailSubscription = Single.just(notificationContent).map(new VoicemailMapper(this, notificationContent, 0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ServiceActionHandler(this, 4), new ServiceActionHandler(this, 5));
                        break;
                    case "net.evvotec.sip.service.ACTION_MISSED_CALLS_UPDATE":
                        // Only one missed-calls query runs at a time. firstOrError takes the first
                        // count from the RxJava 3 stream and converts it to an RxJava 1 Single for
                        // the main-thread subscription.
                        if (RxExtensions.isInactive(missedCallsSubscription) && softphoneInteractor != null) {
                            missedCallsSubscription = RxExtensionsKt.toRxJava1Single(callHistoryRepository.queryMissedCallsCount().firstOrError()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ServiceActionHandler(this, 1), new ServiceActionHandler(this, 2));
                        }
                        break;
                    case "net.evvotec.sip.service.ACTION_NEW_OUTGOING_CALL":
                        // The current-user lookup starts only if none is running. makeCall runs
                        // either way, with the intent's extras bundle.
                        if (softphoneInteractor != null && (currentUserSubscription == null || currentUserSubscription.isUnsubscribed())) {
                            currentUserSubscription = softphoneInteractor.getCurrentUserId().observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackLogger.LOG_SUCCESS, new ServiceActionHandler(this, 3));
                        }
                        softphoneInteractor.makeCall(intent.getExtras());
                        break;
                    case "net.evvotec.sip.service.ACTION_LAST_ACTIVITY_GOES_TO_BACKGROUND":
                        softphoneInteractor.disconnect();
                        break;
                }
                // Every non-null action returns START_NOT_STICKY, including strings that match no
                // case and do nothing. A non-null intent with a null action falls through to the
                // final return and does nothing.
                return START_NOT_STICKY;
            }
        } else {
            // A null intent requests the call state instead of an action.
            softphoneInteractor.requestCallState();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        logger.trace(null);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onCallStats(int callId, int type, CallStats callStats) {
        // Widens the int call id to long for onCallStatsUpdated.
        onCallStatsUpdated(callId, type, callStats);
    }

    public void onCallStatsUpdated(long callId, int statsCode, CallStats callStats) {
        logger.trace(null);
        // A negative callId skips the statistics update. Callbacks still receive NOT_READY and
        // noRtpMedia false.
        CallQuality result = CallQuality.NOT_READY;
        boolean noRtpMedia = false;
        if (callId >= 0) {
            if (softphoneInteractor != null) {
                // updateStats must run before the change flags are read below, because noRtpMedia
                // is taken from them.
                CallStatistics callStatistics = softphoneInteractor.getCallStatistics((int) callId);
                callStatistics.updateStats(statsCode, callStats);
                if (callStats.getMosIsReady()) {
                    double mos = callStats.getMosLatest();
                    // The latest MOS is graded as follows: 4.2 gives HIGH, 3.5 gives MEDIUM,
                    // exactly 3.0 gives LOW because the MEDIUM test is strict, and 0.0 or below
                    // gives UNACCEPTABLE. Until MOS is ready the result stays NOT_READY.
                    result = mos >= 4.0 ? CallQuality.HIGH : mos > 3.0 ? CallQuality.MEDIUM : mos > 0.0 ? CallQuality.LOW : CallQuality.UNACCEPTABLE;
                }
                // True when neither the statistics nor the MOS changed.
                noRtpMedia = !(callStatistics.hasStatChange || callStatistics.hasMosChange);
            }
        }
        // Listeners are notified on every call, even when the id was negative or no interactor
        // exists.
        synchronized (callbacks) {
            for (ISoftphoneServiceCallback callback : callbacks) {
                callback.onCallQualityChanged(result, noRtpMedia);
            }
        }
    }

    @Override
    public void onCallStateChanged(CallState callState, @NonNull ArrayList<CallState> activeList) {
        logger.trace(null);
        // A call-state change cancels any missed-calls query in flight and clears the field, so a
        // later MISSED_CALLS_UPDATE starts a fresh one.
        RxExtensions.unsubscribe(missedCallsSubscription);
        missedCallsSubscription = null;

        if (softphoneInteractor != null) {
            // The interactor gets the new active list before startCall, which stamps the
            // CallCreationInfo with the current wall-clock time.
            softphoneInteractor.updateCallList(activeList);
            softphoneInteractor.startCall(callState, new CallCreationInfo(true, -1L, -1L, System.currentTimeMillis()));
        }
    }

    @Override
    public void onCallsChanged(ArrayList<CallState> calls) {
        // Passes the list straight to onCallsUpdated.
        onCallsUpdated(calls);
    }

    public void onCallsUpdated(@NonNull List<CallState> callsList) {
        // [0] counts incoming calls (state 3), [1] counts active calls (states 0, 4 and 5)
        final int[] ligneCallsActive = new int[2];
        // States outside 0, 3, 4 and 5 are counted in neither slot. For example, states [3, 4, 1]
        // give incoming 1 and active 1.
        for (CallState callState : callsList) {
            int callStateInt = callState.callState;
            if (callStateInt == 3) {
                ligneCallsActive[0]++;
            }
            if (callStateInt == 0 || callStateInt == 4 || callStateInt == 5) {
                ligneCallsActive[1]++;
            }
        }
        logger.log("[incoming:" + ligneCallsActive[0] + ", active:" + ligneCallsActive[1] + "]", null);

        // With a nonzero total, the standard music-service pause command is broadcast once,
        // guarded by isMusicPaused. A total of 0 re-arms the guard for the next call.
        if (ligneCallsActive[0] + ligneCallsActive[1] > 0) {
            if (!isMusicPaused) {
                Intent pauseIntent = new Intent("com.android.music.musicservicecommand");
                pauseIntent.putExtra("command", "pause");
                sendBroadcast(pauseIntent);
                isMusicPaused = true;
            }
        } else {
            isMusicPaused = false;
        }

        synchronized (callbacks) {
            for (ISoftphoneServiceCallback callback : callbacks) {
                // Each listener gets its own copy, so no listener can change the list seen by
                // another listener or by the caller.
                callback.onCallsListUpdated(new ArrayList<>(callsList));
            }
        }

        if (softphoneInteractor != null) {
            // The interactor also receives a copy, not the caller's list.
            softphoneInteractor.updateCallList(new ArrayList<>(callsList));

            // No calls left: request a call rating if needed and notify the callbacks
            if (callsDataMapper.toCallInfoList(callsList).size() == 0) {
                // onCallsEnded fires only when the interactor has call history. refreshCalls runs
                // first, and only when the rating interactor says a prompt is due.
                List<CallStatistics> callStatistics = softphoneInteractor.getCallHistory();
                if (callStatistics.size() > 0) {
                    if (callRatingInteractor.shouldPromptRating(callStatistics)) {
                        softphoneInteractor.refreshCalls();
                    }
                    synchronized (callbacks) {
                        for (ISoftphoneServiceCallback callback : callbacks) {
                            callback.onCallsEnded();
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getChannelId() {
        // Matches the channel passed to the notification builder in showDisconnectedNotification.
        return "info";
    }

    @Override
    public void initForeground() {
        // Shows the disconnected notification as the foreground notification.
        showDisconnectedNotification();
    }

    public void showDisconnectedNotification() {
        // The mapper is used only for its context, to resolve the app-name title and the
        // network-error text.
        NotificationsMapper notificationsMapper = new NotificationsMapper(this, null, null);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "info")
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_notification)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentTitle(notificationsMapper.getContext().getString(R.string.app_name))
                .setContentText(notificationsMapper.getContext().getString(R.string.common_net_error_title))
                .setColor(ContextUtils.resolveColorAttr(this, android.R.attr.colorAccent))
                .setOnlyAlertOnce(true);
        // Auto-cancel is off and alert-once is on, so reposting this notification does not alert
        // the user again.
        builder.setShowWhen(true);
        startForegroundNotification(builder.build());
    }

    public void startForegroundNotification(@Nullable Notification notification) {
        // A null notification is only logged. A real one is shown through the delegate with
        // notification id 4.
        boolean doStartForegroundNotification = notification != null;
        logger.log("Do start foreground:" + doStartForegroundNotification, null);
        if (doStartForegroundNotification) {
            delegate.showNotification(4, notification);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    public void onAuthError() {
        // An authentication error follows the same path as a lost connection.
        onConnectionLost();
    }

    @Override
    public void stop() {
        stopServiceAction();
    }

    public void onConnectionLost() {
        synchronized (callbacks) {
            for (ISoftphoneServiceCallback callback : callbacks) {
                // Each listener receives error code 6. If none are registered, SIP notifications
                // are cleared instead, and the service then stops in both cases.
                callback.onCallsError(6);
            }
            if (callbacks.isEmpty()) {
                notificationsRepository.clearSipNotifications();
            }
        }
        stopServiceAction();
    }

    public void onStopped() {
    }

    @Override
    public void onCallInfoReceived(String ciscoGuid, String sipCallId) {
        synchronized (callbacks) {
            for (ISoftphoneServiceCallback callback : callbacks) {
                // Passes both identifiers to every registered listener under the set's lock.
                callback.onCallIdsChanged(ciscoGuid, sipCallId);
            }
        }
    }

    @Override
    public void onCallParked(int callId, String extension) {
        // Widens the call id here; notifySessionEvent narrows it back to int for the listeners.
        notifySessionEvent(callId, extension);
    }

    @Override
    public void onCallFailed(int error) {
        // Passes the error code unchanged to every listener through notifyErrorCode.
        notifyErrorCode(error);
    }

    public void notifySessionEvent(long callId, String extension) {
        logger.log("sessionId:" + callId + "ext:" + extension, null);
        synchronized (callbacks) {
            for (ISoftphoneServiceCallback callback : callbacks) {
                callback.onCallParked((int) callId, extension);
            }
        }
    }

    public void notifyErrorCode(int errorCode) {
        logger.log("[errorCode:" + errorCode + "]", null);
        synchronized (callbacks) {
            for (ISoftphoneServiceCallback callback : callbacks) {
                callback.onCallsError(errorCode);
            }
        }
    }

    /**
     * Client-facing operations. Each one that needs the interactor does nothing without it. Call
     * ids arrive as long and are cast to int before they reach the interactor.
     */
    public class SoftphoneServiceBinder extends Binder implements RxServiceBinder.ServiceBinder, ISoftphoneServiceBinder {

        /**
         * Both toggleHold and holdCall toggle the hold state, so calling either on a held call
         * resumes it.
         */
        public void toggleHold(long id) {
            if (softphoneInteractor != null) {
                softphoneInteractor.toggleHold((int) id);
            }
        }

        @Override
        public void holdCall(long id) {
            if (softphoneInteractor != null) {
                softphoneInteractor.toggleHold((int) id);
            }
        }

        @Override
        public void showCall(@NonNull CallInfo callInfo) {
            // Starts the connection service with the incoming-call action, passing the call info
            // together with a new CallCreationInfo stamped with the current time.
            if (softphoneInteractor != null) {
                ContextExtensions.startServiceCompat(SoftphoneService.this, callsDataMapper.createConnectionServiceIntent(SoftphoneService.this)
                        .setAction("net.evvotec.sip.call.incoming")
                        .putExtras(callsDataMapper.toBundle(callInfo, new CallCreationInfo(true, -1L, -1L, System.currentTimeMillis()))), null);
            }
        }

        @Override
        public void answerCall(long id) {
            if (softphoneInteractor != null) {
                softphoneInteractor.answerCall((int) id);
            }
        }

        @Override
        public void transferCall(long id, long idCallTo) {
            if (softphoneInteractor != null) {
                // A transfer is done as a warm transfer from the first call to the second.
                softphoneInteractor.warmTransfer((int) id, (int) idCallTo);
            }
        }

        @Override
        public void muteCall(long callId) {
            toggleMute(callId);
        }

        public void toggleMute(long id) {
            if (softphoneInteractor != null) {
                // Reads the current mute state and sets its opposite, so each call flips mute.
                softphoneInteractor.setCallMuted((int) id, !softphoneInteractor.isCallMuted((int) id));
            }
        }

        @Override
        public void joinCall(long callId, long holdCallId) {
            // joinCall and mergeCalls both end in createConference, narrowing both ids to int.
            mergeCalls(callId, holdCallId);
        }

        public void mergeCalls(long id, long other_id) {
            if (softphoneInteractor != null) {
                softphoneInteractor.createConference((int) id, (int) other_id);
            }
        }

        @Override
        public void createConference(long id, int holdCallId) {
            if (softphoneInteractor != null) {
                softphoneInteractor.createConference((int) id, holdCallId);
            }
        }

        @Override
        public void removeCallFromConference(long id) {
            if (softphoneInteractor != null) {
                softphoneInteractor.removeCallFromConference((int) id);
            }
        }

        @Override
        public void sendDtmf(long id, @NonNull String tone) {
            if (softphoneInteractor != null) {
                for (char dtmf : tone.toCharArray()) {
                    // '*' maps to 10, '#' to 11, and any other character to its offset from '0'.
                    // For example, "1*#" sends 1, 10 and 11 in order, while an empty tone sends
                    // nothing.
                    softphoneInteractor.sendDtmf((int) id, dtmf == '*' ? 10 : dtmf == '#' ? 11 : dtmf - '0');
                }
            }
        }

        @Override
        public void hangUpCall(long callId) {
            if (softphoneInteractor != null) {
                softphoneInteractor.hangUp((int) callId);
            }
        }

        @Override
        public void endAllCalls() {
            if (softphoneInteractor != null) {
                // Hangs up every call in the interactor's active list, one at a time, by its id.
                for (CallStatistics callStatistics : softphoneInteractor.getActiveCalls()) {
                    softphoneInteractor.hangUp((int) callStatistics.callId);
                }
            }
        }

        @Override
        public void releaseCalls() {
            if (softphoneInteractor != null) {
                // Releases the whole interactor, not just the calls.
                softphoneInteractor.release();
            }
        }

        @Override
        public int getRegistrationState() {
            return getConnectionStatus();
        }

        public int getConnectionStatus() {
            ConnectionState state = ConnectionState.CONNECTED;
            // Returns 0 without an interactor. Otherwise prepareConnectionState gives 2 for
            // CONNECTED and DEFAULT_FLAG for any other state.
            return softphoneInteractor != null ? prepareConnectionState(softphoneInteractor.getConnectionState(), state) : 0;
        }

        private int prepareConnectionState(@NonNull SipConnectionState sipConnectionState, ConnectionState state) {
            logger.log(String.format("[mSipConnectionState:%1$s]", sipConnectionState), null);
            boolean usesSecondary = false;
            // usesSecondary is a local false, so only the second and third branches are reached.
            if (usesSecondary && sipConnectionState.getState() == state) {
                return 1;
            } else if (!usesSecondary && sipConnectionState.getState() == state) {
                return 2;
            } else {
                return SoftphoneService.DEFAULT_FLAG;
            }
        }

        @Override
        public void registerCallback(@Nullable ISoftphoneServiceCallback callback) {
            logger.trace(null);
            // A null listener is ignored. The add and remove calls take the same lock as the
            // notification loops, so the set never changes during a notification loop.
            if (callback != null) {
                synchronized (callbacks) {
                    callbacks.add(callback);
                }
            }
        }

        @Override
        public void unregisterCallback(@Nullable ISoftphoneServiceCallback callback) {
            logger.trace(null);
            if (callback != null) {
                synchronized (callbacks) {
                    callbacks.remove(callback);
                }
            }
        }

        @Override
        public void addCallback(@NonNull ISoftphoneServiceCallback callback) {
            registerCallback(callback);
        }

        @Override
        public void removeCallback(@NonNull ISoftphoneServiceCallback callback) {
            unregisterCallback(callback);
        }

        @NonNull
        @Override
        public SipConnectionState getConnectionState() {
            // Without an interactor, a new default SipConnectionState is returned, not null.
            return softphoneInteractor != null ? softphoneInteractor.getConnectionState() : new SipConnectionState();
        }

        @Override
        public void requestCallState() {
            if (softphoneInteractor != null) {
                softphoneInteractor.requestCallState();
            }
        }

        @NonNull
        @Override
        public Observable<SipConnectionState> observeConnectionState() {
            // Without an interactor, the returned Observable completes at once and emits nothing.
            return softphoneInteractor != null ? softphoneInteractor.observeState() : Observable.empty();
        }

        public void toggleSpeaker() {
            if (softphoneInteractor != null) {
                // Flips the system speakerphone setting, and only while an interactor exists.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
            }
        }

        public void silenceRinging() {
            if (softphoneInteractor != null) {
                // Stops every sound that CallSoundManager is playing, not only the ringtone.
                CallSoundManager.INSTANCE.stopAllSounds();
            }
        }

        /**
         * Returns this binder.
         *
         * @return This binder.
         */
        @Override
        public Object getService() {
            return this;
        }

    }
}
