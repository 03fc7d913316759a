/*
 * Adds three values that Gson fills from JSON to the updatable voicemail settings: PIN,
 * transcription permission and custom greeting. They are exposed only through getters, since the
 * class has no setters.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FullVoicemailSettings extends UpdatableVoicemailSettings {
    @Expose
    @SerializedName("pin")
    private String mVoicemailPin;

    @Expose
    @SerializedName("isTranscriptionPermitted")
    private boolean mTranscriptionPermitted;

    @Expose
    @SerializedName("hasCustomGreeting")
    private boolean mHasCustomGreeting;

    public final String getVoicemailPin() {
        return mVoicemailPin;
    }

    public final boolean getHasCustomGreeting() {
        return mHasCustomGreeting;
    }

    /**
     * A null address list makes the parent store an empty array. Fields present in the JSON then
     * replace these defaults when Gson deserializes.
     */
    protected FullVoicemailSettings() {
        super(false, false, null, false);
    }

    public final boolean getTranscriptionPermitted() {
        return mTranscriptionPermitted;
    }
}
