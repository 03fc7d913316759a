/*
 * Builds a notification message for the watch on the fixed show_notification path. Its state is a
 * title, a text, a rule id, a rule type and a confirmation value. performRequest copies these into
 * a DataMap and passes it to sendToConnectedNodes. The parcel methods write and read the same
 * fields in the same order after the base fields, and getPriority returns 1.
 */
package net.evvotec.sip.wearConnection.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearRequestAssistantNotification extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestAssistantNotification> CREATOR = new Parcelable.Creator<WearRequestAssistantNotification>() {
        @Override
        public WearRequestAssistantNotification createFromParcel(Parcel parcel) {
            return new WearRequestAssistantNotification(parcel);
        }

        @Override
        public WearRequestAssistantNotification[] newArray(int size) {
            return new WearRequestAssistantNotification[size];
        }
    };
    private int confirmation;
    private long ruleId;
    private int ruleType;
    private String text;
    private String title;

    /**
     * Confirmation-only form with no id, rule type 0, and empty title and text, because the main
     * constructor turns null into "".
     */
    public WearRequestAssistantNotification(long ruleId, int confirmation) {
        this(null, null, null, ruleId, 0, confirmation);
    }

    /**
     * Display form with no id and confirmation 0.
     */
    public WearRequestAssistantNotification(String title, String text, long ruleId, int ruleType) {
        this(null, title, text, ruleId, ruleType, 0);
    }

    public WearRequestAssistantNotification(String id, String title, String text, long ruleId, int ruleType, int confirmation) {
        super(id, "/wearable_message/show_notification");
        // Null title and text become "", so neither field is ever null when it goes into the
        // DataMap or the Parcel.
        if (title == null) {
            title = "";
        }
        this.title = title;
        if (text == null) {
            text = "";
        }
        this.text = text;
        this.ruleId = ruleId;
        this.ruleType = ruleType;
        this.confirmation = confirmation;
    }

    public WearRequestAssistantNotification(Parcel parcel) {
        super(parcel);
        // Field order must match writeToParcel exactly: title, text, ruleId, ruleType,
        // confirmation.
        this.title = parcel.readString();
        this.text = parcel.readString();
        this.ruleId = parcel.readLong();
        this.ruleType = parcel.readInt();
        this.confirmation = parcel.readInt();
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        DataMap dataMap = new DataMap();
        dataMap.putString("EXTRA_NOTIFICATION_TITLE", this.title);
        dataMap.putString("EXTRA_NOTIFICATION_TEXT", this.text);
        dataMap.putLong("extra_rule_id", this.ruleId);
        dataMap.putInt("EXTRA_RULE_TYPE", this.ruleType);
        dataMap.putInt("EXTRA_RULE_CONFIRMATION", this.confirmation);
        sendToConnectedNodes(googleApiClient, dataMap);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.title);
        parcel.writeString(this.text);
        parcel.writeLong(this.ruleId);
        parcel.writeInt(this.ruleType);
        parcel.writeInt(this.confirmation);
    }

    /**
     * Same value as WearRequestUpdateCallStates; WearRequestUpdateContactAvatar returns 3.
     */
    @Override
    public int getPriority() {
        return 1;
    }
}
