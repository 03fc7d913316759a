/*
 * Gson target for transcription text, read from the JSON key text.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transcription {
    @Expose
    @SerializedName("text")
    public String mTranscription;
}
