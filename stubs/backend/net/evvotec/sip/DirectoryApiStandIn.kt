/*
 * Answers call-history, voicemail and directory requests from the public lists, which a test fills
 * and can read back while the server runs, and builds each JSON reply anew per request. Requests
 * can change only two things: voicemail read flags and deletions, and the favourites array, which
 * is changed and copied under its own lock. Call and voicemail pages are cut from a newest-first
 * sorted copy, so insertion order does not matter.
 */
package net.evvotec.sip

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the backend the main screen's tabs read, on the sign-in stand-in's server: the user's call
 * history (contact-center call-history, newest first, paged by Count and UidTo), the voicemail box
 * (voiceMails getRecords paged by count and offset, marking read and deleting by id, a record's audio and
 * transcript by id) and the company
 * directory (address-book v3 contact list, filtered by the search query) with the user's favourites
 * (user-profile favorites: the stored set, changed by the add and remove lists posted). It answers from
 * the lists below, which a test fills.
 */
class DirectoryApiStandIn(private val signIn: SignInStandIn) {
    data class Call(val uid: String, val name: String, val number: String, val type: String, val time: Long, val seconds: Long = 60)

    data class Voicemail(val id: Int, val name: String, val number: String, val time: Long, var wasRead: Boolean = false,
        val transcript: String? = null)

    data class Person(val id: String, val name: String, val extension: String, val email: String? = null, val jid: String? = null)

    val calls = CopyOnWriteArrayList<Call>()
    val voicemails = CopyOnWriteArrayList<Voicemail>()
    val directory = CopyOnWriteArrayList<Person>()
    private val favorites = JsonArray()

    init {
        signIn.server.createContext("/contact-center/v2.3/contacts/_me/call-history") { callHistory(it) }
        signIn.server.createContext("/legacy/voice/voiceMails/getRecords") { voicemailRecords(it) }
        signIn.server.createContext("/legacy/voice/voiceMails/updateRecordsWasRead") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
            val ids = request.getAsJsonArray("voiceMailIDs").map { it.asInt }
            voicemails.filter { it.id in ids }.forEach { it.wasRead = request.get("wasRead").asBoolean }
            signIn.send(exchange, 200, "{}")
        }
        signIn.server.createContext("/legacy/voice/voiceMails/deleteRecords") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
            val ids = request.getAsJsonArray("voiceMailIDs").map { it.asInt }
            voicemails.removeIf { it.id in ids }
            signIn.send(exchange, 200, "{}")
        }
        signIn.server.createContext("/legacy/voice/voiceMails/getRecordContent") { exchange ->
            val id = signIn.form(exchange.requestURI.rawQuery)["VoiceMailID"]?.toInt()
            signIn.send(exchange, if (voicemails.any { it.id == id }) 200 else 404, "RIFF audio of voicemail $id")
        }
        signIn.server.createContext("/legacy/voice/voiceMails/getRecordTranscript") { exchange ->
            val id = signIn.form(exchange.requestURI.rawQuery)["voiceMailID"]?.toInt()
            signIn.send(exchange, 200, JsonObject().apply { addProperty("text", voicemails.single { it.id == id }.transcript) }.toString())
        }
        signIn.server.createContext("/address-book/v3/contacts") { directoryContacts(it) }
        signIn.server.createContext("/user-profile/v2/favorites") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            synchronized(favorites) {
                if (exchange.requestMethod == "POST") {
                    val change = JsonParser.parseString(body).asJsonObject.getAsJsonObject("favoriteContacts")
                    change?.getAsJsonArray("remove")?.forEach { favorites.remove(it) }
                    change?.getAsJsonArray("add")?.forEach { if (!favorites.contains(it)) favorites.add(it) }
                }
                signIn.send(exchange, 200, JsonObject().apply { add("favoriteContacts", favorites.deepCopy()); add("ppNs", JsonArray()) }.toString())
            }
        }
    }

    private fun callHistory(exchange: HttpExchange) {
        exchange.requestBody.readBytes()
        val query = signIn.form(exchange.requestURI.rawQuery)
        val newestFirst = calls.sortedByDescending { it.time }
        val after = query["UidTo"]?.let { uid -> newestFirst.indexOfFirst { it.uid == uid } + 1 } ?: 0
        val page = newestFirst.drop(after).take(query["Count"]?.toInt() ?: newestFirst.size)
        val records = JsonArray()
        page.forEach { call ->
            records.add(JsonObject().apply {
                addProperty("uid", call.uid)
                addProperty("callId", call.uid)
                addProperty("callerName", call.name)
                addProperty("callerPhoneNumber", call.number)
                addProperty("type", call.type)
                addProperty("timestamp", iso(call.time))
                addProperty("duration", call.seconds.toString())
            })
        }
        signIn.send(exchange, 200, JsonObject().apply { add("records", records); addProperty("total", calls.size) }.toString())
    }

    private fun voicemailRecords(exchange: HttpExchange) {
        exchange.requestBody.readBytes()
        val query = signIn.form(exchange.requestURI.rawQuery)
        val page = voicemails.sortedByDescending { it.time }
            .drop(query["offset"]?.toInt() ?: 0).take(query["count"]?.toInt() ?: voicemails.size)
        val records = JsonArray()
        page.forEach { voicemail ->
            records.add(JsonObject().apply {
                addProperty("id", voicemail.id)
                addProperty("wasRead", voicemail.wasRead)
                addProperty("hasText", false)
                addProperty("createDate", iso(voicemail.time))
                addProperty("duration", "30")
                addProperty("senderDisplayName", voicemail.name)
                addProperty("senderPhoneNumber", voicemail.number)
            })
        }
        signIn.send(exchange, 200, JsonObject().apply { addProperty("total", voicemails.size); add("records", records) }.toString())
    }

    /** The directory list; with a search query, only the people whose name or extension contains it. */
    private fun directoryContacts(exchange: HttpExchange) {
        exchange.requestBody.readBytes()
        val search = signIn.form(exchange.requestURI.rawQuery)["query"]
        val results = JsonArray()
        directory.filter { search == null || it.name.contains(search, true) || it.extension.contains(search) }.forEach { person ->
            results.add(JsonObject().apply {
                addProperty("id", person.id)
                addProperty("type", "hpbx.user")
                addProperty("displayName", person.name)
                person.email?.let { addProperty("email", it) }
                add("phoneNumbers", JsonArray())
                add("pbx", JsonObject().apply { addProperty("enabled", true); addProperty("extension", person.extension) })
                add("messaging", JsonObject().apply { addProperty("enabled", person.jid != null); addProperty("jid", person.jid) })
            })
        }
        signIn.send(exchange, 200, JsonObject().apply { add("results", results) }.toString())
    }

    private fun iso(time: Long) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
}
