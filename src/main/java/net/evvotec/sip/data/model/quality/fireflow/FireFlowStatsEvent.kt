/*
 * Holds a statistics message that Gson reads from JSON, setting the private fields by reflection
 * under the keys "env", "text", "extra", "items", "session", "note" and "v". It follows
 * FireFlowNote's layout with "extra" added and no timestamp, so equality depends on content alone.
 * All lateinit fields must be set before equals, hashCode or toString runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FireFlowStatsEvent : IFireFlowMessage {

    @SerializedName("env")
    @Expose
    private lateinit var env: String

    @SerializedName("text")
    @Expose
    private lateinit var text: String

    @SerializedName("extra")
    @Expose
    private lateinit var extra: String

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
     * Defaults to 0 when the JSON has no "v" key. It is the one field here that may be absent
     * without making equals or hashCode throw.
     */
    @SerializedName("v")
    @Expose
    private var version: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FireFlowStatsEvent) return false

        if (env != other.env) return false
        if (text != other.text) return false
        if (extra != other.extra) return false
        if (items != other.items) return false
        if (session != other.session) return false
        if (note != other.note) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = env.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + extra.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + session.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "FireFlowStatsEvent(env=$env, text=$text, extra=$extra, items=$items, session=$session, note=$note, version=$version)"
    }
}
