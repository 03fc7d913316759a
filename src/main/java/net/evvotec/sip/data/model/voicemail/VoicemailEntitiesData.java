/*
 * Gson target for a voicemail listing: total fills mTotalCount and records fills the
 * VoicemailEntity array.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoicemailEntitiesData {
    @Expose
    @SerializedName("total")
    public int mTotalCount;

    @Expose
    @SerializedName("records")
    public VoicemailEntity[] mVoicemailEntities;
}
