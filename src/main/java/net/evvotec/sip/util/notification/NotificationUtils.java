/*
 * Posts and removes the watch's system notifications through the app-wide context. There is one
 * fixed-id notification that summarizes the current call or conference, and one notification per
 * rule with accept and decline actions. The call notification appears only after its call info has
 * loaded a title through a callback. Each rule notification's id is derived from the rule id, so
 * posting and hiding the same rule reach the same entry. Every post goes through
 * displayNotification, which attaches an optional tap intent and uses NotificationManagerCompat,
 * while removal goes through the platform NotificationManager.
 */
package net.evvotec.sip.util.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.requests.RequestRuleChange;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sip.models.CallState;
import net.evvotec.sip.models.ui.CallInfo;
import net.evvotec.sip.models.ui.ConferenceCallInfo;
import net.evvotec.sip.models.ui.ICallInfo;
import net.evvotec.sip.ui.CallActivity;
import net.evvotec.sip.util.CallsList;
import net.evvotec.sipdata.R;
import net.evvotec.sipdata.utils.ui.ImageUtils;

public class NotificationUtils {
    /**
     * Fixed id for the call notification, also used as its PendingIntent request code, so each
     * repost replaces the earlier one rather than stacking.
     */
    private static final int NOTIFICATION_CALL = 1;
    /**
     * All bits set, so setDefaults turns on every default (sound, vibration, lights); this is the
     * same value as Notification.DEFAULT_ALL.
     */
    private static final int NOTIFICATION_DEFAULTS = -1;
    /**
     * Shared across calls and threads, it hands out a fresh request code for every action
     * PendingIntent. Accept and decline intents built from similar Intents therefore stay
     * distinct, and FLAG_CANCEL_CURRENT on one does not cancel the other.
     */
    private static final AtomicInteger mIdsCounter = new AtomicInteger(1);

    public static void notifyCurrentCall(final CallsList callsList) {
        // With no list or no active call, the call notification is removed instead of updated.
        if (callsList != null && callsList.hasActiveCall()) {
            ICallInfo callInfo;
            final List<CallState> calls = callsList.getCurrentCalls();
            // Two or more calls are each wrapped in their own CallInfo and shown together as one
            // conference; exactly one call is shown as a plain CallInfo.
            if (calls.size() > 1) {
                ICallInfo[] singles = new ICallInfo[calls.size()];
                for (int i = 0; i < calls.size(); i++) {
                    singles[i] = new CallInfo(calls.get(i), null);
                }
                callInfo = new ConferenceCallInfo(singles);
            } else {
                callInfo = new CallInfo(calls.get(0), null);
            }

            // Posting waits for the title-load callback, so nothing appears until the title is
            // available, and each callback invocation reposts under the same id.
            callInfo.loadTitle(new CallInfo.ICallback() {
                @Override
                public void notifyUiChange() {
                    doShowCurrentCall(callsList, callInfo);
                }
            });
        } else {
            hideNotification(NOTIFICATION_CALL);
        }
    }

    private static void doShowCurrentCall(final CallsList callsList, ICallInfo callInfo) {
        Context context = CallScapeWearApp.getAppContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(context.getString(net.evvotec.wearsip.R.string.title_active_call))
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? net.evvotec.sipdata.R.drawable.ic_notification
                        : net.evvotec.sipdata.R.mipmap.ic_launcher_wear)
                .setContentText(callInfo.getTitle())
                .setAutoCancel(true)
                .setOngoing(true);

        Intent showCallsIntent = CallActivity.getShowCallsIntent(callsList);
        // FLAG_CANCEL_CURRENT with the fixed request code drops the previous intent, so a tap
        // opens the activity with the latest calls-list extras rather than stale ones.
        PendingIntent contentIntent = PendingIntent.getActivity(builder.mContext, NOTIFICATION_CALL,
                showCallsIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        displayNotification(NOTIFICATION_CALL, builder, contentIntent);
    }

    public static void notifyNewRule(String title, String message, long ruleId, int type) {
        Context context = CallScapeWearApp.getAppContext();
        // Uses the same derivation as hideRuleNotification, which lets a rule's notification be
        // removed later by its rule id alone.
        int id = getRuleNotificationId(ruleId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? R.drawable.ic_notification
                        : R.mipmap.ic_launcher_wear)
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(NOTIFICATION_DEFAULTS);

        // Actions appear in the order they are added, accept before decline. Each one sends a
        // rule-change request to RequestExecutorService with the matching flag.
        addAcceptRuleAction(builder, ruleId);
        addDeclineRuleAction(builder, ruleId);

        int color;
        int background;

        // The type picks the accent color and wearable background: 0 is calendar, 1 is call
        // reminder with the voicemail background, and 3 is favorite. Type 2 and any other value
        // fall through to location.
        switch (type) {
            case 0:
                color = R.color.notification_calendar;
                background = R.drawable.bg_notification_calendar;
                break;

            case 1:
                color = R.color.notification_call_reminder;
                background = R.drawable.bg_notification_voicemail;
                break;

            case 3:
                color = R.color.notification_favorite;
                background = R.drawable.bg_notification_favorite;
                break;

            default:
                color = R.color.notification_location;
                background = R.drawable.bg_notification_location;
                break;
        }

        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(message))
                .setColor(ContextCompat.getColor(context, color))
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(ImageUtils.getBitmapResource(context, background)));

        // A null content intent is passed, so the notification body gets no tap intent; the two
        // buttons carry the actions.
        displayNotification(id, builder, null);
    }

    private static void addDeclineRuleAction(NotificationCompat.Builder builder, long ruleId) {
        RequestRuleChange requestRuleChange = new RequestRuleChange(ruleId, false);
        Intent intent = RequestExecutorService.getSendRequest(requestRuleChange, null);
        PendingIntent actionIntent = PendingIntent.getService(builder.mContext, mIdsCounter.getAndIncrement(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        builder.addAction(net.evvotec.wearsip.R.drawable.ic_decline,
                builder.mContext.getString(net.evvotec.wearsip.R.string.label_decline), actionIntent);
    }

    private static void addAcceptRuleAction(NotificationCompat.Builder builder, long ruleId) {
        RequestRuleChange requestRuleChange = new RequestRuleChange(ruleId, true);
        Intent intent = RequestExecutorService.getSendRequest(requestRuleChange, null);
        PendingIntent actionIntent = PendingIntent.getService(builder.mContext, mIdsCounter.getAndIncrement(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        builder.addAction(net.evvotec.wearsip.R.drawable.ic_tick,
                builder.mContext.getString(net.evvotec.wearsip.R.string.label_accept), actionIntent);
    }

    private static void displayNotification(int id, NotificationCompat.Builder builder,
                                            PendingIntent contentIntent) {
        Context context = CallScapeWearApp.getAppContext();
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(id, builder.build());
    }

    public static void hideRuleNotification(long ruleId) {
        int id = getRuleNotificationId(ruleId);
        hideNotification(id);
    }

    public static void hideNotification(int id) {
        Context context = CallScapeWearApp.getAppContext();
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id that is not currently shown has no effect.
        notificationManager.cancel(id);
    }

    private static int getRuleNotificationId(long ruleId) {
        // Folds the 64-bit value into an int the way Long.hashCode does, applied to ruleId + 10.
        // For ruleId 5 the high half is 0, giving 15. Any ruleId from 0 to 2^31 - 11 maps to
        // ruleId + 10, so it never equals NOTIFICATION_CALL's id 1.
        return (int) ((ruleId + 10) ^ ((ruleId + 10) >>> 32));
    }
}
