/*
 * Accepts or rejects a rule. execute first hides that rule's notification and then leaves sending
 * to the base class. The rule id goes as a long and the decision as a boolean.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;
import net.evvotec.sip.util.notification.NotificationUtils;

public class RequestRuleChange extends BasePhoneRequest {

    private final long mRuleId;
    private final boolean mAccept;

    public RequestRuleChange(long ruleId, boolean accept) {
        super("/wearable_message/rule_change");
        mRuleId = ruleId;
        mAccept = accept;
    }

    @Override
    public void execute(GoogleApiClient googleApiClient) {
        // Hiding comes first, so the notification is already gone before the send starts, whatever
        // its outcome.
        NotificationUtils.hideRuleNotification(mRuleId);
        super.execute(googleApiClient);
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putLong("extra_rule_id", mRuleId);
        data.putBoolean("extra_rule_accept", mAccept);
        return data;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
