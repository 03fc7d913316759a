/*
 * Takes adviser requests as intents queued through JobIntentService and hands them as messages to
 * a private HandlerThread, which does the rule, alarm and reminder work. Static helpers build an
 * intent with an action and extras and enqueue it under one fixed job id; they do nothing when the
 * app context is missing. onCreate injects the contact repository, interactor and notifier, then
 * starts the worker and its handler. onHandleWork first handles preference changes, then stops the
 * service if the adviser preference is off, and otherwise maps each action to a worker message.
 * The worker stores call events through the events content provider, sets AlarmManager alarms for
 * rules with action type 1, and shows or hides reminders. It remembers the last shown rule id and
 * interval to skip repeated updates.
 */
package net.evvotec.sip.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.JobIntentService;

import java.util.ArrayList;
import java.util.List;

import m.u;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.adviser.model.rules.AdviserRule;
import net.evvotec.sip.business.interactor.adviser.AdviserInteractor;
import net.evvotec.sip.business.notification.reminder.ReminderNotifier;
import net.evvotec.sip.data.repository.ContactRepository;
import net.evvotec.sip.data.storage.AdviserStorage;
import net.evvotec.sip.di.components.AppComponent;
import net.evvotec.sip.di.components.data.DataComponent;
import net.evvotec.sip.di.components.data.modules.AdviserServiceModule;
import net.evvotec.sip.utils.calendar.CalendarUtils;
import net.evvotec.sip.utils.location.LocationUtils;
import net.evvotec.sipdata.db.CallLogContract;
import net.evvotec.sipdata.models.Contact;
import net.evvotec.sipdata.models.ContactLookup;
import net.evvotec.sipdata.util.StringUtils2;
import net.evvotec.sipdata.util.logging.Logger;
import net.evvotec.sipdata.util.logging.LoggerConfig;
import net.evvotec.sipdata.util.logging.LoggerFactory2;
import net.evvotec.sipdata.util.logging.tags.LogTags;
import net.evvotec.sipdata.util.phone.PhoneNumberFormatter;
import net.evvotec.sipdata.util.time.TimeUtils;

public class AdviserService extends JobIntentService {

    /**
     * Action strings are the protocol between the static senders and onHandleWork. ACTION_RULE is
     * instead the action of the ordered reminder broadcast sent by the worker.
     */
    public static final String ACTION_NEW_EVENT = "net.evvotec.sip.mobile.adviser.new_event";
    public static final String ACTION_RULE_ACCEPT = "net.evvotec.sip.mobile.adviser.rule.accept";
    public static final String ACTION_RULE_REJECT = "net.evvotec.sip.mobile.adviser.rule.reject";
    public static final String ACTION_RULE_DELETE = "net.evvotec.sip.mobile.adviser.rule.delete";
    public static final String ACTION_PREFERENCE_CHANGED = "net.evvotec.sip.mobile.adviser.preference_changed";
    public static final String ACTION_RULE = "net.evvotec.sip.mobile.adviser.show_reminder";
    public static final String ACTION_UPDATE_CALENDAR_REMINDER = "net.evvotec.sip.mobile.adviser.update_calendar_reminder";
    public static final String ACTION_UPDATE_LOCATION_REMINDER = "net.evvotec.sip.mobile.adviser.update_location_reminder";
    public static final String ACTION_UPDATE_REMINDER = "net.evvotec.sip.mobile.adviser.update_reminder";
    public static final String ACTION_UPDATE_REMINDERS = "net.evvotec.sip.mobile.adviser.update_reminders";
    public static final String ACTION_TRIGGER_REMINDER = "net.evvotec.sip.mobile.adviser.trigger_reminder";
    public static final String EXTRA_EVENT_TYPE = "event_type";
    public static final String EXTRA_EVENT_CALL_ADDRESS = "event_call_address";
    public static final String EXTRA_RULE_ID = "rule_id";
    public static final String EXTRA_USER_NAME = "user_name";

    /**
     * Filled by injection in onCreate. The repository held in settings is passed to the worker,
     * where it serves as reminderRepository for contact lookups.
     */
    ContactRepository settings;
    AdviserInteractor ruleManager;
    ReminderNotifier reminderScheduler;
    private final Logger logger = LoggerFactory2.INSTANCE.createForOwner(this, LoggerConfig.Level.DEFAULT,
            LogTags.Adviser.SERVICE);

    /**
     * The job id is derived from the canonical class name's hash, so every enqueue for this
     * service uses the same id, as JobIntentService expects.
     */
    private final static int jobId = AdviserService.class.getCanonicalName().hashCode();

    /**
     * Stays null when the data component is not ready in onCreate; every use below checks for null
     * first.
     */
    private AdviserWorkerThread workerThread;


    /**
     * An empty address is ignored. The number is formatted with the given zone before queueing, so
     * the worker receives the formatted form.
     */
    public static void reportNewEvent(int eventType, String callAddress, String zone) {
        if (!StringUtils2.isEmpty((CharSequence) callAddress)) {
            Intent intent = createServiceIntent();
            if (intent != null) {
                intent.setAction(ACTION_NEW_EVENT);
                intent.putExtra(EXTRA_EVENT_TYPE, eventType);
                intent.putExtra(EXTRA_EVENT_CALL_ADDRESS, PhoneNumberFormatter.format(callAddress, zone));
                startServiceIntent(intent);
            }
        }
    }

    /**
     * Accept and reject differ only in action; the rule id is read by the worker with -1 as the
     * default.
     */
    public static void sendRuleAcceptOrReject(final long ruleId, final boolean accepted) {
        Intent intent = createServiceIntent();
        if (intent != null) {
            if (accepted) {
                intent.setAction(ACTION_RULE_ACCEPT);
            } else {
                intent.setAction(ACTION_RULE_REJECT);
            }
            intent.putExtra(EXTRA_RULE_ID, ruleId);
            startServiceIntent(intent);
        }
    }

    public static void sendRuleDelete(final long ruleId) {
        Intent intent = createServiceIntent();
        if (intent != null) {
            intent.setAction(ACTION_RULE_DELETE);
            intent.putExtra(EXTRA_RULE_ID, ruleId);
            startServiceIntent(intent);
        }
    }

    public static void sendUpdateReminder(long ruleId) {
        Intent intent = createServiceIntent();
        if (intent != null) {
            intent.setAction(ACTION_UPDATE_REMINDER);
            intent.putExtra(EXTRA_RULE_ID, ruleId);
            startServiceIntent(intent);
        }
    }

    public static void sendTriggerReminder(final long ruleId) {
        Intent intent = createServiceIntent();
        if (intent != null) {
            intent.setAction(ACTION_TRIGGER_REMINDER);
            intent.putExtra(EXTRA_RULE_ID, ruleId);
            startServiceIntent(intent);
        }

    }

    public static void sendPreferenceChanged() {
        Intent intent = createServiceIntent();
        if (intent != null) {
            intent.setAction(ACTION_PREFERENCE_CHANGED);
            startServiceIntent(intent);
        }
    }

    public static void sendUpdateLocationReminder() {
        Intent intent = createServiceIntent();
        if (intent != null) {
            intent.setAction(ACTION_UPDATE_LOCATION_REMINDER);
            startServiceIntent(intent);
        }
    }

    /**
     * Unlike the other senders, this one checks the adviser preference before queueing, so nothing
     * is enqueued while the adviser is off.
     */
    public static void sendUpdateReminders() {
        AppComponent appComponent = (AppComponent) CallScapeApp.getAppComponent();
        if (appComponent.getPreferences().isAdviserEnabled()) {
            Intent intent = createServiceIntent();
            if (intent != null) {
                intent.setAction(ACTION_UPDATE_REMINDERS);
                startServiceIntent(intent);
            }
        }
    }

    /**
     * createServiceIntent gives null only when the context is null, and that case is checked
     * first, so stopService always receives an intent.
     */
    public static void stopAdviserService() {
        Context context = ((AppComponent)CallScapeApp.getAppComponent()).getContext();
        if (context != null) {
            context.stopService(createServiceIntent());
        }
    }

    private static Intent createServiceIntent() {
        Context context = ((AppComponent)CallScapeApp.getAppComponent()).getContext();
        return context != null ? new Intent(context, AdviserService.class) : null;
    }

    /**
     * Intents without an action are dropped. Queued work runs one intent at a time through
     * onHandleWork.
     */
    private static void startServiceIntent(Intent intent) {
        Context context = ((AppComponent)CallScapeApp.getAppComponent()).getContext();
        if (intent != null) {
            if (intent.getAction() != null && context != null) {
                JobIntentService.enqueueWork(context, AdviserService.class, jobId, intent);
            }
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A null intent or a null action is only logged.
        final String action = intent == null ? null : intent.getAction();
        logger.log(action, LogTags.Adviser.SERVICE);
        if (action != null) {
            logger.logMethod(LogTags.Adviser.SERVICE);

            switch (action) {
                // Handled before the enabled check below, so that switching the adviser off still
                // sends MSG_DISABLE_ADVISE to the worker.
                case ACTION_PREFERENCE_CHANGED:
                    if (workerThread != null) {
                        ruleManager.refreshSettings();
                        if (ruleManager.isEnabled()) {
                            workerThread.sendMessage(AdviserWorkerThread.MSG_RELOAD_RULES, null);
                        } else {
                            workerThread.sendMessage(AdviserWorkerThread.MSG_DISABLE_ADVISE, null);
                        }
                    }
                    break;
                default:
                    break;
            }
            AppComponent appComponent = (AppComponent) CallScapeApp.getAppComponent();
            // Any action that arrives while the adviser preference is off stops the service
            // instead of reaching the worker.
            if (!appComponent.getPreferences().isAdviserEnabled()) {
                stopSelf();
            } else if (workerThread != null) {
                switch(action) {
                    case ACTION_NEW_EVENT:
                        // the event is handled once the current location is known, with or without it
                        ruleManager
                            .getLastLocation()
                            .a(m.h0.a.d())
                            .a(location -> {
                                // The location is put into the extras under "extra_location" for
                                // handleNewEvent; an intent without extras drops the event.
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    extras.putLongArray("extra_location", LocationUtils.toLongArray(location));
                                    workerThread.handleNewEvent(extras);
                                }
                            }, error -> {
                                // The error path still records the event, passing a location
                                // converted from null.
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    extras.putLongArray("extra_location", LocationUtils.toLongArray((Location) null));
                                    workerThread.handleNewEvent(extras);
                                }
                            });
                        break;
                    case ACTION_RULE_ACCEPT:
                        workerThread.sendMessage(AdviserWorkerThread.MSG_ACCEPT_RULE_WITH_ID, intent.getExtras());
                        break;
                    case ACTION_RULE_REJECT:
                        workerThread.sendMessage(AdviserWorkerThread.MSG_CANCEL_RULE_WITH_ID, intent.getExtras());
                        break;
                    case ACTION_RULE_DELETE:
                        workerThread.sendMessage(AdviserWorkerThread.MSG_DELETE_RULE_WITH_ID, intent.getExtras());
                        break;
                    case ACTION_TRIGGER_REMINDER:
                        workerThread.sendMessage(AdviserWorkerThread.MSG_TRIGGER_RULE_WITH_ID, intent.getExtras());
                        break;
                    case ACTION_UPDATE_REMINDER:
                        workerThread.sendMessage(AdviserWorkerThread.MSG_SCHEDULE_RULE_WITH_ID, intent.getExtras());
                        break;
                    case ACTION_UPDATE_REMINDERS:
                        // Settings are refreshed before the reload so that rescheduling sees
                        // current preferences.
                        ruleManager.refreshSettings();
                        workerThread.sendMessage(AdviserWorkerThread.MSG_RELOAD_RULES, null);
                        break;
                    case ACTION_UPDATE_CALENDAR_REMINDER:
                        workerThread.sendMessage(AdviserWorkerThread.MSG_UPDATE_CALENDAR_REMINDER, null);
                        break;
                    case ACTION_UPDATE_LOCATION_REMINDER:
                        workerThread.sendMessage(AdviserWorkerThread.MSG_UPDATE_LOCATION_REMINDER, null);
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // If the data component is not ready, the service stops and workerThread stays null, so
        // onHandleWork and onDestroy skip the worker. start must come before initHandler, because
        // getLooper returns the thread's looper only after the thread is started.
        super.onCreate();
        logger.logMethod(LogTags.Adviser.SERVICE);
        AppComponent appComponent = (AppComponent) CallScapeApp.getAppComponent();
        DataComponent dataComponent = appComponent.getDataComponent();
        if (!dataComponent.isReady()) {
            stopSelf();
        } else {
            dataComponent.getServiceComponentFactory().create(new AdviserServiceModule()).inject(this);

            workerThread = new AdviserWorkerThread(this, settings, ruleManager, reminderScheduler);
            workerThread.start();
            workerThread.initHandler();
            if (!ruleManager.isEnabled()) {
                // Any visible reminder is hidden at startup when the interactor reports the
                // adviser as disabled.
                reminderScheduler.hide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.logMethod(LogTags.Adviser.SERVICE);
        if (workerThread != null) {
            // quit ends the worker's looper, and any messages still pending are discarded.
            workerThread.quit();
        }
    }

    static class AdviserWorkerThread extends HandlerThread {
        /**
         * Message codes must stay distinct; MSG_TRIGGER_RULE_WITH_ID uses 1, which is out of
         * numeric sequence.
         */
        private final static int MSG_NEW_EVENT = 0;
        private final static int MSG_RELOAD_RULES = 2;
        private final static int MSG_SCHEDULE_RULE_WITH_ID = 3;
        private final static int MSG_UPDATE_CALENDAR_REMINDER = 4;
        private final static int MSG_UPDATE_LOCATION_REMINDER = 5;
        private final static int MSG_ACCEPT_RULE_WITH_ID = 6;
        private final static int MSG_CANCEL_RULE_WITH_ID = 7;
        private final static int MSG_DELETE_RULE_WITH_ID = 8;
        private final static int MSG_TRIGGER_RULE_WITH_ID = 1;
        private final static int MSG_DISABLE_ADVISE = 9;

        private Context context;
        private Handler handler;
        private Logger logger;
        private AdviserInteractor ruleManager;
        private ContactRepository reminderRepository;
        /**
         * Cache of what the notifier last showed; -1 and null mean nothing is shown.
         * refreshReminders compares against it.
         */
        private long lastRuleId = -1;
        private long[] lastLocation = null;

        ReminderNotifier notifier;

        AdviserWorkerThread(
            Context context,
            ContactRepository reminderRepository,
            AdviserInteractor ruleManager,
            ReminderNotifier notifier) {
            super("AdviserServiceWorker");
            this.context = context;
            this.reminderRepository = reminderRepository;
            this.ruleManager = ruleManager;
            this.notifier = notifier;
            this.logger = LoggerFactory2.INSTANCE.create(LoggerConfig.Level.DEFAULT, LogTags.Adviser.SERVICE);
        }

        /**
         * Runs on the worker's looper; it returns true for the known codes and false for any
         * other, which leaves that message to the Handler.
         */
        private final Handler.Callback messageHandler = msg -> {
            switch (msg.what) {
                case MSG_NEW_EVENT:
                    handleNewEvent(msg.getData());
                    return true;
                // Only rules with action type 1 are acted on. Type 0 just refreshes reminders.
                // Other types with stopCondition 1 may show a reminder, then are deleted if
                // one-shot or rescheduled.
                case MSG_TRIGGER_RULE_WITH_ID: {
                    Bundle data = msg.getData();
                    long ruleId = data.getLong(EXTRA_RULE_ID, -1);
                    logger.log("notification" + ruleId, LogTags.Adviser.SERVICE);

                    AdviserRule rule = AdviserStorage.getRule(ruleId);
                    boolean calendarRule = rule != null && rule.actionType == 1;
                    if (calendarRule) {
                        if (rule.type == 0) {
                            refreshReminders();
                        } else if (rule.stopCondition == 1) {
                            Contact contact = reminderRepository.findContact(
                                    context,
                                    ContactLookup.Type.PHONE_WITH_CODE,
                                    rule.address);
                            long timeMs = System.currentTimeMillis();
                            boolean showReminder =
                                    TimeUtils.Companion.isNotificationTime(timeMs);
                            if (showReminder) {
                                // The broadcast is limited to this package and ends at a
                                // ReminderResultReceiver. The name shown is the contact's display
                                // name when found, otherwise the raw address.
                                Intent intent = new Intent(ACTION_RULE);
                                intent.setPackage(context.getPackageName());
                                intent.putExtra("rule", rule);
                                intent.putExtra(EXTRA_USER_NAME, contact != null ? contact.displayName : rule.address);
                                context.sendOrderedBroadcast(intent, null,
                                        new ReminderResultReceiver(this, rule, contact),
                                        null, Activity.RESULT_OK, null, null);
                            }
                            // A period of zero or less deletes the rule by id after this trigger;
                            // a positive period sets its next alarm.
                            if (rule.period <= 0) {
                                AdviserStorage.deleteRules("_id="
                                        + rule.id,
                                        null);
                            } else {
                                scheduleRuleById(rule.id);
                            }
                        }
                    }
                }
                return true;
                case MSG_RELOAD_RULES:
                    logger.logMethod(LogTags.Adviser.SERVICE);

                    // Selects rows whose rule_confirmation_status and action_type are both 1, then
                    // sets an alarm for each of them.
                    List<Long> ruleIds = AdviserStorage.getRuleIds("rule_confirmation_status==1 AND action_type==1",
                            null);

                    for (long id : ruleIds) {
                        scheduleRuleById(id);
                    }

                    // Also schedules every rule emitted by getRules; scheduleRule ignores a null
                    // rule.
                    ruleManager
                            .getRules()
                            .a(this::scheduleRule, Throwable::printStackTrace);

                    refreshReminders();
                    return true;
                case MSG_CANCEL_RULE_WITH_ID: {
                    Bundle data = msg.getData();
                    long ruleId = data.getLong(EXTRA_RULE_ID, -1);

                    // After a reject, all rules are reloaded so that alarms and reminders reflect
                    // the change; errors only print a stack trace.
                    ruleManager
                            .rejectRule(ruleId)
                            .a(this::reloadRules, Throwable::printStackTrace);
                }
                return true;
                case MSG_SCHEDULE_RULE_WITH_ID: {
                    Bundle data = msg.getData();
                    long ruleId = data.getLong(EXTRA_RULE_ID, -1);
                    scheduleRuleById(ruleId);
                }
                return true;
                case MSG_DELETE_RULE_WITH_ID: {
                    Bundle data = msg.getData();
                    long ruleId = data.getLong(EXTRA_RULE_ID, -1);

                    ruleManager
                            .deleteRule(ruleId)
                            .a(this::reloadRules, Throwable::printStackTrace);
                }
                return true;
                case MSG_UPDATE_CALENDAR_REMINDER:
                case MSG_UPDATE_LOCATION_REMINDER:
                    refreshReminders();
                    return true;
                case MSG_ACCEPT_RULE_WITH_ID: {
                    Bundle data = msg.getData();
                    long ruleId = data.getLong(EXTRA_RULE_ID, -1);
                    ruleManager
                            .acceptRule(ruleId)
                            .a(this::reloadRules, Throwable::printStackTrace);
                }
                return true;
                case MSG_DISABLE_ADVISE:
                    // Once advice is disabled, the service stops itself through the static helper.
                    ruleManager.disableAdvise().a(AdviserService::stopAdviserService, Throwable::printStackTrace);
                    return true;
                default:
                    return false;
            }
        };

        /**
         * When reminders are enabled, it combines the static rule and the dynamic rule into the
         * array [static, dynamic]; either entry may be null.
         */
        private void refreshReminders() {
            if (ruleManager.isReminderEnabled()) {

                u.a(
                    ruleManager.getStaticRule(),
                    ruleManager.getDynamicRule(),
                    (staticRule, dynamicRule) ->
                        new AdviserRule[]{staticRule, dynamicRule})
                    .a(rx.android.c.a.a())
                    .a(rules -> {
                        final long ruleId = rules[0] == null ? -1 : rules[0].id;
                        // The busy interval is taken from the calendar only while a dynamic rule
                        // exists; it is null otherwise.
                        final long[] location = rules[1] == null ? null : CalendarUtils.getBusyInterval();
                        // Example: lastRuleId 5 and new id 5, with the interval [100,200] in a new
                        // array equal to the last one, gives no change, so nothing is shown. Two
                        // nulls also count as unchanged.
                        boolean isNewRule = ruleId != lastRuleId;
                        boolean isNewLocation = location != lastLocation &&
                                (location == null ||
                                        lastLocation == null ||
                                        location[0] != lastLocation[0] ||
                                        location[1] != lastLocation[1]);

                        if (!isNewRule && !isNewLocation) {
                            lastLocation = location;
                            lastRuleId = ruleId;
                            return;
                        }

                        // Only non-null rules reach the notifier, so the list can be empty when
                        // both rules have just become null.
                        ArrayList<AdviserRule> rule = new ArrayList<>();
                        for (AdviserRule item :
                                rules) {
                            if (item != null) {
                                rule.add(item);
                            }
                        }
                        notifier.show(rule);

                        lastLocation = location;
                        lastRuleId = ruleId;
                    }, Throwable::printStackTrace);

            } else {
                // Disabled reminders reset the cache so that re-enabling compares against nothing
                // and shows afresh.
                notifier.hide();
                lastLocation = null;
                lastRuleId = -1;
            }
        }

        /**
         * Same steps as MSG_RELOAD_RULES; used as the completion callback after accept, reject and
         * delete.
         */
        private void reloadRules() {
            logger.logMethod(LogTags.Adviser.SERVICE);

            List<Long> ruleIds = AdviserStorage.getRuleIds("rule_confirmation_status==1 AND action_type==1",
                    null);

            for (long id : ruleIds) {
                scheduleRuleById(id);
            }

            ruleManager
                    .getRules()
                    .a(this::scheduleRule, Throwable::printStackTrace);

            refreshReminders();
        }

        /**
         * Must run after start so that getLooper returns the worker's looper; messages sent before
         * this are dropped by sendMessage.
         */
        synchronized void initHandler() {
            handler = new Handler(getLooper(), messageHandler);
        }

        /**
         * The bundle is optional. While handler is still null, the message is silently dropped.
         */
        void sendMessage(int how, Bundle bundle) {
            Message msg = Message.obtain();
            msg.what = how;
            if (bundle != null) {
                msg.setData(bundle);
            }
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }

        /**
         * Ignores an empty address. It indexes geo[0] and geo[1], so the "extra_location" array
         * must hold at least two values.
         */
        private void handleNewEvent(Bundle bundle) {
            int eventType = bundle.getInt(EXTRA_EVENT_TYPE, -1);
            String callAddress = bundle.getString(EXTRA_EVENT_CALL_ADDRESS, null);
            long[] geo = bundle.getLongArray("extra_location");
            if (!StringUtils2.isEmpty((CharSequence) callAddress)) {
                ContactRepository repository = reminderRepository;

                long timeMs = System.currentTimeMillis();

                // The normalized number is used for the contact lookup, the stored row and
                // processEvent alike.
                String normalizedNumber = PhoneNumberFormatter.normalize(callAddress);

                Contact contactId = repository.findContact(
                        ((AppComponent) CallScapeApp.getAppComponent()).getContext(),
                        ContactLookup.Type.PHONE_WITH_CODE, normalizedNumber);

                boolean isBusyTime = CalendarUtils.isBusyTime(timeMs);

                ContentValues values = new ContentValues();
                values.put("event_type", eventType);
                values.put("event_data", normalizedNumber);
                // Prefers the local contact id when it is zero or more, falls back to the external
                // id, and omits the column when no contact is found.
                if (contactId != null) {
                    if (contactId.id >= 0) {
                        values.put(
                                "event_contact_id", contactId.id);
                    } else if (contactId.externalId != null) {
                        values.put(
                                "event_contact_id", contactId.externalId);
                    }

                }
                // The date column holds the start of the day, and the time column the offset
                // within that day.
                values.put("date",
                        TimeUtils.getDayStart(timeMs));
                values.put("time",
                        TimeUtils.getTimeOfDay(timeMs));
                values.put(
                        "is_busy_time",
                        isBusyTime);
                values.put("location_lat", geo[0]);
                values.put(
                        "location_lng", geo[1]);
                AppComponent appComponent = (AppComponent) CallScapeApp.getAppComponent();
                ContentResolver resolver = appComponent.getContext().getContentResolver();
                resolver.insert(CallLogContract.Events.CONTENT_URI, values);

                // After the row is inserted, the same event, time, location and busy flag go to
                // storage for rule processing.
                AdviserStorage.processEvent(repository, eventType, normalizedNumber, timeMs, geo, isBusyTime);
            }
        }

        /**
         * Loads the rule by id and schedules only rules with action type 1. An unknown id gives
         * null and does nothing.
         */
        private void scheduleRuleById(long ruleId) {
            AdviserRule rule;
            logger.log("id:" + ruleId, LogTags.Adviser.SERVICE);
            rule = AdviserStorage.getRule(ruleId);

            boolean calendarRule = rule != null && rule.actionType == 1;
            if (calendarRule) {
                logger.log(rule, LogTags.Adviser.SERVICE);

                if (rule.type == 0) {
                    // Type 0 rules get an alarm spanning the calendar busy interval, and none when
                    // there is no interval.
                    long[] location = CalendarUtils.getBusyInterval();
                    if (location != null) {
                        setAlarm(rule.id, location[0], location[1]);
                    }
                } else {
                    long nowDay = TimeUtils.getDayStart(System.currentTimeMillis());
                    // Example: a rule.time of 32,400,000 ms added to today's start gives 9:00, and
                    // a period of 3,600,000 ms ends one hour later, before adjustTime is applied.
                    long repeatTime = TimeUtils.adjustTime(nowDay + rule.time);

                    boolean untilRule = rule.stopCondition == 1;
                    if (untilRule) {
                        long endTime = TimeUtils.adjustTime(rule.period + repeatTime);
                        setAlarm(rule.id, repeatTime, endTime);
                    }

                }
            }
        }

        /**
         * Same scheduling as scheduleRuleById, but takes a rule object and does not check its
         * action type.
         */
        private void scheduleRule(AdviserRule rule) {
            logger.log(rule, LogTags.Adviser.SERVICE);
            if (rule == null) {
                return;
            }

            if (rule.type == 0) {
                long[] location = CalendarUtils.getBusyInterval();
                if (location != null) {
                    setAlarm(rule.id, location[0], location[1]);
                }
            } else {
                long nowDay = TimeUtils.getDayStart(System.currentTimeMillis());
                long repeatTime = TimeUtils.adjustTime(nowDay + rule.time);

                boolean untilRule = rule.stopCondition == 1;
                if (untilRule) {
                    long endTime = TimeUtils.adjustTime(rule.period + repeatTime);
                    setAlarm(rule.id, repeatTime, endTime);
                }

            }
        }

        /**
         * Sets a wall-clock RTC_WAKEUP alarm using the notifier's pending intent for the rule. It
         * does nothing when no AlarmManager is available.
         */
        private void setAlarm(long ruleId, long time, long endTime) {
            AlarmManager am = (AlarmManager) context.
                    getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                PendingIntent intent = notifier.createAlarmIntent(ruleId);

                // a start time already in the past makes the alarm fire at the end time instead
                if (time <= System.currentTimeMillis()) {
                    logger.log("id:" + ruleId + "\ntriggerTime:\n"
                            + TimeUtils.formatDateTime(context, endTime), LogTags.Adviser.SERVICE);
                    am.set(AlarmManager.RTC_WAKEUP, endTime, intent);
                } else {
                    logger.log("id:" + ruleId + "\ntriggerTime:\n"
                            + TimeUtils.formatDateTime(context, endTime), LogTags.Adviser.SERVICE);
                    // Example: with the start time 1,000 ms in the future, the alarm fires at the
                    // start time; with the start time already past, it fires at endTime.
                    am.set(AlarmManager.RTC_WAKEUP, time, intent);
                }
            }
        }

    }
}
