/*
 * Sends a notify_app message whose payload is a map of extras plus the action ordinal. The
 * constructors fill the map, and getMessageData turns it into a DataMap. The two factories prepare
 * the extras for the voicemail played and call change actions.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import java.util.HashMap;
import java.util.Map;

import net.evvotec.sip.connectivity.BasePhoneRequest;
import net.evvotec.sipdata.models.CallCommand;
import net.evvotec.sipdata.models.NotifyAppAction;

public class RequestNotifyApp extends BasePhoneRequest {

    private final HashMap<String, Object> mData;

    public RequestNotifyApp(NotifyAppAction action) {
        this(action, null);
    }

    /**
     * The given map is kept, not copied, so the caller's map gains the action key. An existing
     * extra_notify_app_action entry is overwritten, and a null action throws.
     */
    public RequestNotifyApp(NotifyAppAction action, HashMap<String, Object> data) {
        super("/wearable_message/notify_app");
        if (data == null) {
            data = new HashMap<>();
        }
        mData = data;
        mData.put("extra_notify_app_action", action.ordinal());
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        // Only Long and Integer values are copied. A value of any other type is dropped without
        // error.
        for (Map.Entry<String, Object> entry : mData.entrySet()) {
            if (entry.getValue() instanceof Long) {
                data.putLong(entry.getKey(), (long) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                data.putInt(entry.getKey(), (int) entry.getValue());
            }
        }
        return data;
    }

    public static RequestNotifyApp getVoicemailReadNotification(int voicemailId) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_voicemail_id", voicemailId);
        return new RequestNotifyApp(NotifyAppAction.VOICEMAIL_PLAYED, extras);
    }

    /**
     * The id goes in as a Long and the command as an int ordinal, so both survive getMessageData.
     */
    public static RequestNotifyApp getCallChangeNotification(long callId, CallCommand action) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_call_id", callId);
        extras.put("extra_call_command", action.ordinal());
        return new RequestNotifyApp(NotifyAppAction.CALL_CHANGE, extras);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
