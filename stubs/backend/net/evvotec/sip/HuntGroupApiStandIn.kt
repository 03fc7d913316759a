package net.evvotec.sip

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the voice API's hunt groups on the sign-in stand-in's server: it lists the user's groups ([groups]:
 * id to name, each a "HuntGroup") with whether the user is logged in as their agent, and logs the user in or out
 * of a group (POST hunt-groups/{id}/agents/_me/login or logout). It replaces the account stand-in's empty list.
 */
class HuntGroupApiStandIn(private val signIn: SignInStandIn, private val groups: Map<String, String>) {
    /** The groups the user is logged in to as an agent. */
    val loggedIn: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        signIn.server.removeContext(PATH)
        signIn.server.createContext(PATH) { exchange ->
            val parts = exchange.requestURI.path.removePrefix(PATH).trim('/').split('/')
            when {
                exchange.requestMethod == "GET" && parts == listOf("") -> {
                    exchange.requestBody.readBytes()
                    val list = JSONArray(groups.map { (id, name) ->
                        JSONObject().put("id", id).put("name", name).put("groupType", "HuntGroup").put("loggedIn", id in loggedIn)
                    })
                    signIn.send(exchange, 200, JSONObject().put("huntGroups", list).toString())
                }
                exchange.requestMethod == "POST" && parts.size == 4 && parts[0] in groups && parts.subList(1, 3) == listOf("agents", "_me") -> {
                    signIn.authorized(exchange)
                    if (exchange.responseCode == 204) {
                        when (parts[3]) {
                            "login" -> loggedIn.add(parts[0])
                            "logout" -> loggedIn.remove(parts[0])
                        }
                    }
                }
                else -> {
                    exchange.requestBody.readBytes()
                    signIn.send(exchange, 404, "{}")
                }
            }
        }
    }

    private companion object {
        const val PATH = "/voice/hunt-groups"
    }
}
