/*
 * Wraps one push identifier so that Gson writes it as a JSON object under the key PushID.
 */
package net.evvotec.sip.data.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushData {

    @Expose
    @SerializedName("PushID")
    private final String mPushId;

    public PushData(String pushId) {
        mPushId = pushId;
    }
}
