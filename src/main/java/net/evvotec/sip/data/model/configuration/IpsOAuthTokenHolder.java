/*
 * Gson model that holds one token string under the JSON key Token.
 */
package net.evvotec.sip.data.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpsOAuthTokenHolder {
    @Expose
    @SerializedName("Token")
    public String mToken;
}
