/*
 * Gson payload that adds a recipients array to the voicemail IDs inherited from Ids, so both keys
 * land in one JSON object.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForwardRecordsData extends Ids {
    @Expose
    @SerializedName("recipients")
    private final String[] mRecipients;

    public ForwardRecordsData(int[] ids, String[] recipients) {
        super(ids);
        mRecipients = recipients;
    }
}
