/*
 * Builds the call history update request, sending a start and end call id under the path passed to
 * BasePhoneRequest.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestCallHistoryUpdate extends BasePhoneRequest {

    private final String mFromId;
    private final String mToId;

    /**
     * Leaves the start id null, so getMessageData puts a null string under extra_call_id_from.
     */
    public RequestCallHistoryUpdate(String toId) {
        this(null, toId);
    }

    public RequestCallHistoryUpdate(String fromId, String toId) {
        super("/wearable_message/call_history");
        mFromId = fromId;
        mToId = toId;
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putString("extra_call_id_from", mFromId);
        data.putString("extra_call_id_to", mToId);
        return data;
    }
}
