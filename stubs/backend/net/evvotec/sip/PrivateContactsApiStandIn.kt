package net.evvotec.sip

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the contacts storage backend (contacts-storage private-contacts) on the sign-in stand-in's server:
 * it keeps the user's private contacts (personal contacts and conference bridges) by id, adds the ones posted,
 * replaces the ones put, deletes the ids sent with DELETE, and lists them by contact type. It replaces the
 * account stand-in's empty list on that path. It also keeps whether this phone is the user's contacts source
 * (devices/_me: registered with PUT, released with DELETE).
 */
class PrivateContactsApiStandIn(private val signIn: SignInStandIn) {
    /** The stored contacts by id, as the app sent them. */
    val contacts = ConcurrentHashMap<String, JsonObject>()

    /** Whether this phone is registered as the source of the user's mobile contacts. */
    @Volatile
    var isContactsSource = false
        private set

    init {
        signIn.server.removeContext(PATH)
        signIn.server.createContext(PATH) { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val request = body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
            when (exchange.requestMethod) {
                "GET" -> {
                    val type = signIn.form(exchange.requestURI.rawQuery)["contactType"]
                    val list = JsonArray()
                    contacts.values.filter { type == null || it.get("contactType").asString == type }.forEach { list.add(it) }
                    return@createContext signIn.send(exchange, 200, list.toString())
                }
                "POST" -> request?.getAsJsonArray("add")?.map { it.asJsonObject }?.forEach { contact ->
                    if (contacts.containsKey(contact.get("id").asString)) return@createContext signIn.send(exchange, 409, "{}")
                    contacts[contact.get("id").asString] = contact
                }
                "PUT" -> request?.getAsJsonArray("update")?.map { it.asJsonObject }?.forEach { contacts[it.get("id").asString] = it }
                "DELETE" -> request?.getAsJsonArray("delete")?.forEach { contacts.remove(it.asString) }
            }
            signIn.send(exchange, 200, "{}")
        }
        signIn.server.createContext("/contacts-storage/v2.1/devices/_me") { exchange ->
            if (exchange.requestMethod == "GET") {
                exchange.requestBody.readBytes()
                return@createContext signIn.send(exchange, 200, """{"isPrimary":$isContactsSource,"otherPrimary":false}""")
            }
            signIn.authorized(exchange)
            if (exchange.responseCode == 204) isContactsSource = exchange.requestMethod == "PUT"
        }
    }

    private companion object {
        const val PATH = "/contacts-storage/v2.1/private-contacts"
    }
}
