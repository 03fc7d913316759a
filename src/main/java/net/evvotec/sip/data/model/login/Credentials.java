/*
 * Gson model that pairs a login and a password under the JSON keys Login and Password.
 */
package net.evvotec.sip.data.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credentials {
    @Expose
    @SerializedName("Login")
    private String mLogin;
    @Expose
    @SerializedName("Password")
    private String mPassword;
}
