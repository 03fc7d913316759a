/*
 * Gson target for the unread voicemail count, read from the JSON key total.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalUnread {
    @Expose
    @SerializedName("total")
    public int mCount;
}
