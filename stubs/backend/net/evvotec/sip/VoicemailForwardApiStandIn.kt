package net.evvotec.sip

import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the voicemail backend's forwarding (voiceMails sendRecords) on the sign-in stand-in's server:
 * it keeps each forward the app asks for (the voicemail ids and the recipients' addresses), as the
 * backend would mail them on.
 */
class VoicemailForwardApiStandIn(private val signIn: SignInStandIn) {
    data class Forward(val voicemailIds: List<Int>, val recipients: List<String>)

    val forwards = CopyOnWriteArrayList<Forward>()

    init {
        signIn.server.createContext("/legacy/voice/voiceMails/sendRecords") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
            val ids = request.getAsJsonArray("voiceMailIDs").map { it.asInt }
            val recipients = request.getAsJsonArray("recipients").map { it.asString }
            if (ids.isEmpty() || recipients.isEmpty()) return@createContext signIn.send(exchange, 400, "{}")
            forwards += Forward(ids, recipients)
            signIn.send(exchange, 200, "{}")
        }
    }
}
