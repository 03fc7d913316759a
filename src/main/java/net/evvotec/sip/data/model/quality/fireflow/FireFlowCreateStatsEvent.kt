/*
 * Describes one stats event, as an IFireFlowMessage, with each property mapped by Gson to the key
 * in its SerializedName. extra is a raw JsonElement, so it can carry any JSON tree built
 * elsewhere, and v carries an integer version.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FireFlowCreateStatsEvent(
    @Expose
    @SerializedName("env")
    var env: String,

    @Expose
    @SerializedName("text")
    var text: String,

    @Expose
    @SerializedName("extra")
    var extra: JsonElement,

    @Expose
    @SerializedName("items")
    var items: List<String>,

    @Expose
    @SerializedName("session")
    var session: String,

    @Expose
    @SerializedName("note")
    var note: String,

    @Expose
    @SerializedName("v")
    var version: Int
) : IFireFlowMessage
