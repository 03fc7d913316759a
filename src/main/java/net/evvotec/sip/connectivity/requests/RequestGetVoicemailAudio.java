/*
 * Requests a voicemail's audio by its id, sent as an int under extra_voicemail_id. getPriority is
 * not overridden, so the request keeps the base class priority.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestGetVoicemailAudio extends BasePhoneRequest {

    private final int mVoicemailId;

    public RequestGetVoicemailAudio(int voicemailId) {
        super("/wearable_message/get_voicemail_audio");
        mVoicemailId = voicemailId;
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putInt("extra_voicemail_id", mVoicemailId);
        return data;
    }
}
