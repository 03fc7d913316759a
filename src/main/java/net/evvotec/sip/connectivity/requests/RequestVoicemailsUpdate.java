/*
 * Sends an int offset on the voicemails path.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestVoicemailsUpdate extends BasePhoneRequest {

    private final int mOffset;

    public RequestVoicemailsUpdate(int offset) {
        super("/wearable_message/voicemails");
        mOffset = offset;
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        // The offset travels as an int under the key extra_date. The contacts request uses the
        // same key name for a long time value.
        data.putInt("extra_date", mOffset);
        return data;
    }
}
