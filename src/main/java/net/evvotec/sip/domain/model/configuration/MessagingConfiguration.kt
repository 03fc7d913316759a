/*
 * Holds the server, port, login, password and optional domain for a messaging connection, and
 * writes them as a JSON string with capitalised keys. Equality and hashing cover all five values,
 * so two instances built from the same settings compare equal.
 */
package net.evvotec.sip.domain.model.configuration

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sipdata.utils.TextUtil
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class MessagingConfiguration(
    val server: String,
    val port: Int,
    val login: String,
    var password: String,
    val domain: String?,
) {

    /**
     * Builds a flat JSON object with Port as a number; Domain is added only when TextUtil.isEmpty
     * reports it non-empty, so the output has four or five keys.
     */
    fun toJson(): String {
        val json = JSONObject()
        json.put("Server", server)
        json.put("Port", port)
        json.put("Login", login)
        json.put("Password", password)
        if (!TextUtil.isEmpty(domain)) {
            json.put("Domain", domain)
        }
        return json.toString()
    }

    /**
     * Compares field by field; domain uses ==, so two null domains match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagingConfiguration) return false

        if (server != other.server) return false
        if (port != other.port) return false
        if (login != other.login) return false
        if (password != other.password) return false
        if (domain != other.domain) return false

        return true
    }

    /**
     * Hashes the same five fields that equals checks, using the 31 multiplier, so the two stay
     * consistent; a null domain contributes 0. Because password is a var, changing it after the
     * object is stored in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = server.hashCode()
        result = 31 * result + port
        result = 31 * result + login.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + (domain?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessagingConfiguration(server=$server, port=$port, login=$login, password=$password, _domain=$domain)"
    }

    companion object
}
