/*
 * Opens one voicemail on the phone by id with priority 1. The id is sent as an int under
 * extra_voicemail_id on the open_voicemail path and is not checked here.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestOpenVoicemail extends BasePhoneRequest {

    private final int mVoicemailId;

    public RequestOpenVoicemail(int voicemailId) {
        super("/wearable_message/open_voicemail");
        mVoicemailId = voicemailId;
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putInt("extra_voicemail_id", mVoicemailId);
        return data;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
