/*
 * Gson payload holding a voicemail ID array under voiceMailIDs. Subclasses add their fields to the
 * same object.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ids {
    @Expose
    @SerializedName("voiceMailIDs")
    private final int[] mIds;

    public Ids(int[] ids) {
        mIds = ids;
    }
}
