/*
 * Requests the transcription of one voicemail with priority 1. The id is sent as an int under
 * extra_voicemail_id, the same key the audio and open voicemail requests use.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestLoadVoicemailTranscription extends BasePhoneRequest {

    private final int mVoicemailId;

    public RequestLoadVoicemailTranscription(int voicemailId) {
        super("/wearable_message/load_voicemail_transcription");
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
