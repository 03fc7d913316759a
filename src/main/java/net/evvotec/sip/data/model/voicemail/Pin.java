/*
 * Wraps a voicemail PIN string for Gson, which writes it under the key pin. The value is fixed
 * once constructed.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pin {

    @Expose
    @SerializedName("pin")
    private final String mVoicemailPin;

    public Pin(String voicemailPin) {
        mVoicemailPin = voicemailPin;
    }
}
