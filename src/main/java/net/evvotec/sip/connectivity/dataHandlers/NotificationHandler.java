/*
 * Either hides or posts a rule notification through NotificationUtils, depending on the
 * confirmation value in the map.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.util.notification.NotificationUtils;

/**
 * Handles notification sent to the wear
 */
public class NotificationHandler extends BaseDataChangeHandler {

    public NotificationHandler(String requestId, DataMap dataMap) {
        super(requestId, dataMap);
    }

    @Override
    public void doUpdateData(DataMap dataMap) {
        int ruleConfirmation = dataMap.getInt("EXTRA_RULE_CONFIRMATION");
        long ruleId = dataMap.getLong("extra_rule_id");
        // Any positive confirmation value hides the notification for ruleId. Zero or a negative
        // value posts a new one built from the title, text, rule id and rule type.
        if (ruleConfirmation > 0) {
            NotificationUtils.hideRuleNotification(ruleId);
        } else {
            String title = dataMap.getString("EXTRA_NOTIFICATION_TITLE");
            String message = dataMap.getString("EXTRA_NOTIFICATION_TEXT");
            int type = dataMap.getInt("EXTRA_RULE_TYPE");
            NotificationUtils.notifyNewRule(title, message, ruleId, type);
        }
    }

    @Override
    public void doDeleteData(DataMap dataMap) {
    }
}
