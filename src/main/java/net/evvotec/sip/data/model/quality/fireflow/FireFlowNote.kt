/*
 * Holds a message that Gson reads from JSON, filling the private fields by reflection under the
 * keys "env", "text", "items", "session", "note", "ts" and "v". The lateinit strings and list have
 * no default, so equals, hashCode and toString read every one of them. They throw
 * UninitializedPropertyAccessException if the JSON lacked any of those keys or gave null for one.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FireFlowNote : IFireFlowMessage {

    @SerializedName("env")
    @Expose
    private lateinit var env: String

    @SerializedName("text")
    @Expose
    private lateinit var text: String

    @SerializedName("items")
    @Expose
    private lateinit var items: List<String>

    @SerializedName("session")
    @Expose
    private lateinit var session: String

    @SerializedName("note")
    @Expose
    private lateinit var note: String

    /**
     * Stays 0 when the JSON has no "ts" key. Time and version are the only fields that can be
     * absent without making equals or hashCode throw.
     */
    @SerializedName("ts")
    @Expose
    private var time: Long = 0L

    @SerializedName("v")
    @Expose
    private var version: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FireFlowNote) return false

        if (env != other.env) return false
        if (text != other.text) return false
        if (items != other.items) return false
        if (session != other.session) return false
        if (note != other.note) return false
        if (time != other.time) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = env.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + session.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "FireFlowNote(env=$env, text=$text, items=$items, session=$session, note=$note, time=$time, version=$version)"
    }
}
