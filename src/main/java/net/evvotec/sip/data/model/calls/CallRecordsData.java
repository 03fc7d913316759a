/*
 * Gson model of a call-record response: an array of CallEntity records plus a reported total
 * count.
 */
package net.evvotec.sip.data.model.calls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallRecordsData {
    @Expose
    @SerializedName("records")
    public CallEntity[] mCallEntities;

    @Expose
    @SerializedName("total")
    public int mTotalCount;
}
