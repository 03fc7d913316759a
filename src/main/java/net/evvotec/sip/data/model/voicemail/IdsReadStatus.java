/*
 * Payload that applies one shared wasRead flag to every voicemail ID in the inherited voiceMailIDs
 * array.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdsReadStatus extends Ids {
    @Expose
    @SerializedName("wasRead")
    private final boolean mWasRead;

    public IdsReadStatus(int[] ids, boolean wasRead) {
        super(ids);
        mWasRead = wasRead;
    }
}
