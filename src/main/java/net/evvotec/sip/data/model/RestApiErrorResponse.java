/*
 * Gson model for a REST error body, mapping the JSON key Message into mMessage.
 */
package net.evvotec.sip.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestApiErrorResponse {
    @SerializedName("Message")
    @Expose
    private String mMessage;
}
