/*
 * Immutable holder of an action type, an action and a Bundle of extras, each assigned as passed
 * without null checks.
 */
package net.evvotec.sip.domain.model.notifications;

import android.os.Bundle;

public class ReceiverNotificationData {
    public final ReceiverNotificationAction action;
    public final ReceiverNotificationActionType actionType;
    public final Bundle extras;

    /**
     * Type comes before action here, unlike the field order; since they are different enum types,
     * the compiler rejects swapped arguments.
     */
    public ReceiverNotificationData(ReceiverNotificationActionType actionType, ReceiverNotificationAction action, Bundle bundle) {
        this.actionType = actionType;
        this.action = action;
        this.extras = bundle;
    }
}
