/*
 * Gson target for a whole-number usage percentage, read from the JSON key usedPercent.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Usage {
    @Expose
    @SerializedName("usedPercent")
    public int mUsedPercent;
}
