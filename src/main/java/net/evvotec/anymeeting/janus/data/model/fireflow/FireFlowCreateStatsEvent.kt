/*
 * A serializable stats event for the fire-flow channel: it carries an environment, text, free-form
 * JSON extra data, a list of item strings, a session, a note and a version. The version is written
 * under the key "v". Its message type is the event's own JSON text, produced by the shared
 * parser's encoder. Equality, hashing and the string form each cover all seven fields in
 * declaration order.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

@Serializable
public class FireFlowCreateStatsEvent(
    public val env: String,
    public val text: String,
    public val extra: JsonElement,
    public val items: List<String>,
    public val session: String,
    public val note: String,
    @SerialName("v")
    public val version: Int
) : FireFlowMessage() {

    // Stats events always carry the "stats" note and version 0.
    public constructor(
        env: String,
        text: String,
        extra: JsonElement,
        items: ArrayList<String>,
        session: String
    ) : this(env, text, extra, items, session, "stats", 0)

    /**
     * The getter encodes the whole event on every read, so any field change alters the result. Its
     * output includes the note and the "v" version key.
     */
    override val messageType: String
        get() {
        return JsonParser.encoder.encodeToString(this)
    }

    /**
     * Compares the fields one by one and returns false at the first mismatch. The extra data is
     * compared by JsonElement equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FireFlowCreateStatsEvent) {
            return false
        }
        if (env != other.env) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (extra != other.extra) {
            return false
        }
        if (items != other.items) {
            return false
        }
        if (session != other.session) {
            return false
        }
        if (note != other.note) {
            return false
        }
        if (version != other.version) {
            return false
        }
        return true
    }

    /**
     * Combines the seven field hashes with a multiplier of 31 in declaration order, so reordering
     * the fields changes the hash.
     */
    override fun hashCode(): Int {
        var result = env.hashCode()
        result = result * 31 + text.hashCode()
        result = result * 31 + extra.hashCode()
        result = result * 31 + items.hashCode()
        result = result * 31 + session.hashCode()
        result = result * 31 + note.hashCode()
        return result * 31 + version.hashCode()
    }

    /**
     * Lists the property name "version", not the serialized key "v".
     */
    override fun toString(): String {
        val sb = StringBuilder("FireFlowCreateStatsEvent(env=")
        sb.append(env)
        sb.append(", text=")
        sb.append(text)
        sb.append(", extra=")
        sb.append(extra)
        sb.append(", items=")
        sb.append(items)
        sb.append(", session=")
        sb.append(session)
        sb.append(", note=")
        sb.append(note)
        sb.append(", version=")
        return sb.append(version).append(")").toString()
    }
}
