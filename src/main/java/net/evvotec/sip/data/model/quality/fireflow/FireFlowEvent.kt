/*
 * Builds an outgoing message whose Gson-serialized JSON carries a caller's text, extra and items
 * beside constant env, note and version values and a creation timestamp. Some serialized names
 * differ from the field names: time is written as "ts" and version as "v". Every field carries
 * @Expose, so a Gson instance that skips unannotated fields still writes all eight.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FireFlowEvent(
    text: String,
    extra: String,
    items: List<String>
) : IFireFlowMessage {

    @SerializedName("env")
    @Expose
    private val env: String = "unite"

    @SerializedName("text")
    @Expose
    private val text: String = text

    @SerializedName("items")
    @Expose
    private val items: List<String> = items

    // No session value is ever supplied, so it stays null.
    @SerializedName("session")
    @Expose
    private val session: String? = null

    @SerializedName("extra")
    @Expose
    private val extra: String = extra

    @SerializedName("note")
    @Expose
    private val note: String = "on"

    /**
     * Read from the clock once, at construction. Because equals and hashCode include it, two
     * events built from identical arguments a millisecond apart are unequal.
     */
    @SerializedName("ts")
    @Expose
    private val time: Long = System.currentTimeMillis()

    @SerializedName("v")
    @Expose
    private val version: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FireFlowEvent) return false

        if (env != other.env) return false
        if (text != other.text) return false
        if (items != other.items) return false
        if (session != other.session) return false
        if (extra != other.extra) return false
        if (note != other.note) return false
        if (time != other.time) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = env.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + items.hashCode()
        // Kotlin's hashCode on a nullable value returns 0 for null, so the always-null session
        // adds nothing beyond the multiply by 31.
        result = 31 * result + session.hashCode()
        result = 31 * result + extra.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "FireFlowEvent(env=$env, text=$text, items=$items, session=$session, extra=$extra, note=$note, time=$time, version=$version)"
    }
}
